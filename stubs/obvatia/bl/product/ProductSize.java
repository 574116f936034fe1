/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.product;

public class ProductSize extends obvatia.bl.MLObject {
    private long productID;
    private boolean standardLength;
    public long getProductID() { return productID; }
    public void setProductID(long productID) { this.productID = productID; }
    public boolean isStandardLength() { return standardLength; }
    public void setStandardLength(boolean standardLength) { this.standardLength = standardLength; }
}
