/* Stand-in for the application server's manager (not available here): works on the in-memory objects of DemoStore. */
package obvatia.proxy;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.WebMenuGroup;
import obvatia.bl.applicationaccess.WebPortalEvent;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.exceptions.ServerArchipelException;

import java.util.ArrayList;

public class WebPortalMgr {
    private final DemoStore store;
    WebPortalMgr(DemoStore store) { this.store = store; }

    public long createWebPortalEvent(WebPortalEvent event) throws ServerArchipelException { return store.save(event).getID(); }
    public <T extends PersistentObject> T genericLoad(long id, Class<T> type) throws ServerArchipelException { return store.load(type, id); }
    /* the web user's customers; every demo customer has planned data */
    public ArrayList<Customer> getAllCustomersWithWebPlannedData(long webUserID) throws ServerArchipelException { return getCustomersOfWebUser(webUserID); }

    /* the web user with this login name and password, or null */
    public WEBUser logon(String loginName, String password) throws ServerArchipelException {
        return store.find(WEBUser.class, u -> u.getLoginName().equalsIgnoreCase(loginName) && u.getPassword().equals(password));
    }
    public void changePassword(long webUserID, String password) throws ServerArchipelException {
        WEBUser webUser = store.load(WEBUser.class, webUserID);
        webUser.setPassword(password);
        webUser.setChangePasswordNextLogin(false);
    }
    /* a new session number for the web user's events */
    public long startWebUserSession(long webUserID) throws ServerArchipelException { return DemoStore.nextID(); }
    /* the customers granted to the web user */
    public ArrayList<Customer> getCustomersOfWebUser(long webUserID) throws ServerArchipelException { return store.all(Customer.class, store.grantedTo(webUserID)::contains); }
    /* the menu groups granted to the web user */
    public ArrayList<WebMenuGroup> getWebMenuGroups(long webUserID) throws ServerArchipelException { return store.all(WebMenuGroup.class, store.grantedTo(webUserID)::contains); }
}
