/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.product;

public class Modification extends obvatia.bl.MLObject {
    private long productID;
    private int sequence;
    public long getProductID() { return productID; }
    public void setProductID(long productID) { this.productID = productID; }
    public int getSequence() { return sequence; }
    public void setSequence(int sequence) { this.sequence = sequence; }
}
