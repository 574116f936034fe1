package obvatia.proxy;

/* Stand-in for the application server's manager (not available here): works on the in-memory objects of DemoStore. */
public class ScanMgr {
    private final DemoStore store;
    ScanMgr(DemoStore store) { this.store = store; }

    /* no items are in circulation in the demo store: null means no customer owned or lease items */
    public String existsCustomerOwnedOrLeaseItemsInCirculation(long wearerInventoryID) { return null; }
}
