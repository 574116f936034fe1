/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.product;

public class ProductModificationGroup extends obvatia.bl.MLObject {
    private long productID;
    private int sequenceNumber;
    public long getProductID() { return productID; }
    public void setProductID(long productID) { this.productID = productID; }
    public int getSequenceNumber() { return sequenceNumber; }
    public void setSequenceNumber(int sequenceNumber) { this.sequenceNumber = sequenceNumber; }
}
