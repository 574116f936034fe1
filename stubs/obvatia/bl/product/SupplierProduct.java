/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.product;

public class SupplierProduct extends obvatia.bl.PersistentObject {
    private long productID;
    private String supplierProductCode;
    private String supplierProductDescription;
    public long getProductID() { return productID; }
    public void setProductID(long productID) { this.productID = productID; }
    public String getSupplierProductCode() { return supplierProductCode; }
    public void setSupplierProductCode(String supplierProductCode) { this.supplierProductCode = supplierProductCode; }
    public String getSupplierProductDescription() { return supplierProductDescription; }
    public void setSupplierProductDescription(String supplierProductDescription) { this.supplierProductDescription = supplierProductDescription; }
}
