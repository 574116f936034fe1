/*
 * Prints the residential items of one client: the report gets the client ID and the current user's
 * language, and is printed with the default view. Exceptions are reported through WEBUtilities,
 * not thrown.
 */
package obvatia.webportal.controller.pwbresidential;

import obvatia.bl.customer.WEBUser;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import javax.faces.context.FacesContext;

/**
 * Prints the unique residential items of one client.
 */
public class RptResidItemsPerClientAction {

	public static void printUniqueResidentialItemsReportForClient(long clientID) {
		try {
			WEBUser webUser = Utils.getCurrentWebUser();
			ReportEngineNew ren = new ReportEngineNew("WebReportResidentialItemsPerClient.rpt");
			ren.setParameter("{?PARAM_CLIENT_ID}", String.valueOf(clientID));
			ren.setParameter("{?PARAM_LANGUAGECODE}", webUser.getLanguage().getCode());
			WEBUtilities.debugReportPrinting(ren);
			ReportUtils.printReport(ren);
		} catch (Exception t) {
			// The caller gets no exception. A failure only shows up as the handled message.
			WEBUtilities.handleException("Error printing residential items per client", t, FacesContext.getCurrentInstance());
		}
	}
}
