/* Stand-in for the application server's manager (not available here): works on the in-memory objects of DemoStore. */
package obvatia.proxy;

import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;

public class ConfigurationMgr {
    private final DemoStore store;
    ConfigurationMgr(DemoStore store) { this.store = store; }

    public ArrayList<UniqueIdConfiguration> getAllUniqueIdConfigurations(SelectionCriteria sc) throws ServerArchipelException {
        return store.all(UniqueIdConfiguration.class, u -> sc.matches("packageType", u.getPackageType()) && sc.matches("primaryID", u.isPrimaryID())
            && sc.matches("customerActivitiesBUs", u.getBusinessUnit())
            && sc.matches("bu_plantID", u.getBusinessUnit() == null || u.getBusinessUnit().getPlant() == null ? -1 : u.getBusinessUnit().getPlant().getID()));
    }

    /* the value of a system setting, 0 when it is not set */
    public int getSystemSettingValue(String code) throws ServerArchipelException {
        return store.systemSettings.getOrDefault(code, 0);
    }
}
