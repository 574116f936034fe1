/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.garment;

public class WorkOrder extends obvatia.bl.PersistentObject {
    private long wearerInventoryID;
    public long getWearerInventoryID() { return wearerInventoryID; }
    public void setWearerInventoryID(long wearerInventoryID) { this.wearerInventoryID = wearerInventoryID; }
}
