/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.product;

public class ProductFinishingMethod extends FinishingMethod {
    private long productID;
    public long getProductID() { return productID; }
    public void setProductID(long productID) { this.productID = productID; }
}
