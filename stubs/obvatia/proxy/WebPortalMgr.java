package obvatia.proxy;

import java.util.ArrayList;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.WebPortalEvent;
import obvatia.bl.customer.Customer;
import obvatia.exceptions.ServerArchipelException;

/* Stand-in for the application server's manager (not available here): works on the in-memory objects of DemoStore. */
public class WebPortalMgr {
    private final DemoStore store;
    WebPortalMgr(DemoStore store) { this.store = store; }

    public long createWebPortalEvent(WebPortalEvent event) throws ServerArchipelException { return store.save(event).getID(); }
    public <T extends PersistentObject> T genericLoad(long id, Class<T> type) throws ServerArchipelException { return store.load(type, id); }
    /* every customer of the demo store is one of the web user's customers */
    public ArrayList<Customer> getAllCustomersWithWebPlannedData(long webUserID) throws ServerArchipelException { return store.all(Customer.class, c -> true); }
}
