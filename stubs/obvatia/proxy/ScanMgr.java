/* Stand-in for the application server's manager (not available here): works on the in-memory objects of DemoStore. */
package obvatia.proxy;

public class ScanMgr {
    private final DemoStore store;
    ScanMgr(DemoStore store) { this.store = store; }

    /* "A" when customer owned, "B" when lease items of the inventory line are in circulation, else null */
    public String existsCustomerOwnedOrLeaseItemsInCirculation(long wearerInventoryID) { return store.ownedOrLeaseInCirculation.get(wearerInventoryID); }
}
