/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.customer;

public class StandardDeliveryLine implements java.io.Serializable {
    private ProductListPerDistrPoint productListPerDistrPoint;
    public ProductListPerDistrPoint getProductListPerDistrPoint() { return productListPerDistrPoint; }
    public void setProductListPerDistrPoint(ProductListPerDistrPoint productListPerDistrPoint) { this.productListPerDistrPoint = productListPerDistrPoint; }
}
