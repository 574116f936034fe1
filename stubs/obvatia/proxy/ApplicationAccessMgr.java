/* Stand-in for the application server's manager (not available here): works on the in-memory objects of DemoStore. */
package obvatia.proxy;

import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.applicationaccess.WebUserSearchSettings;
import obvatia.exceptions.ServerArchipelException;

import java.util.ArrayList;
import java.util.List;

public class ApplicationAccessMgr {
    private final DemoStore store;
    ApplicationAccessMgr(DemoStore store) { this.store = store; }

    /* stores the parameters of one report run under a new run ID */
    public long createReportParams(ArrayList<ReportParam> params) throws ServerArchipelException {
        long runID = DemoStore.nextID();
        for (ReportParam p : params) { p.setID(-1); p.setReportRunID(runID); store.save(p); }
        return runID;
    }

    /* the parameter rows stored for a report run, read by the stand-in report renderer */
    public ArrayList<ReportParam> getReportParams(long runID) throws ServerArchipelException {
        return store.all(ReportParam.class, p -> p.getReportRunID() == runID);
    }

    public ArrayList<WebUserSearchSettings> getSearchSettingsForPage(long webUserID, String page) throws ServerArchipelException {
        return store.all(WebUserSearchSettings.class, s -> s.getWebUser() != null && s.getWebUser().getID() == webUserID && page.equals(s.getPage()));
    }

    /* replaces the saved value of each page property of the web user */
    public void saveWebUserSearchSettings(List<WebUserSearchSettings> settings) throws ServerArchipelException {
        for (WebUserSearchSettings s : settings) {
            WebUserSearchSettings old = store.find(WebUserSearchSettings.class, o -> o.getWebUser() != null && s.getWebUser() != null
                && o.getWebUser().getID() == s.getWebUser().getID() && o.getPage().equals(s.getPage()) && o.getProperty().equals(s.getProperty()));
            if (old != null) s.setID(old.getID());
            store.save(s);
        }
    }
}
