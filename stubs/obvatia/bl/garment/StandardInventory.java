/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.garment;

public class StandardInventory extends obvatia.bl.PersistentObject {
    private long wearerFunctionID;
    private long productID;
    private int changesPerWeek;
    private int putInUse;
    public long getWearerFunctionID() { return wearerFunctionID; }
    public void setWearerFunctionID(long wearerFunctionID) { this.wearerFunctionID = wearerFunctionID; }
    public long getProductID() { return productID; }
    public void setProductID(long productID) { this.productID = productID; }
    public int getChangesPerWeek() { return changesPerWeek; }
    public void setChangesPerWeek(int changesPerWeek) { this.changesPerWeek = changesPerWeek; }
    public int getPutInUse() { return putInUse; }
    public void setPutInUse(int putInUse) { this.putInUse = putInUse; }
}
