/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.customer;

import obvatia.bl.product.Product;

public class ProductListPerDistrPoint extends obvatia.bl.PersistentObject {
    private long distributionPointID;
    private Product product;
    private int plannedDelQtyCurrentYear;
    private int normStock;
    private int[] standardQty = new int[7];
    public long getDistributionPointID() { return distributionPointID; }
    public void setDistributionPointID(long distributionPointID) { this.distributionPointID = distributionPointID; }
    public Product getProduct() { return product; }
    public void setProduct(Product product) { this.product = product; }
    public int getPlannedDelQtyCurrentYear() { return plannedDelQtyCurrentYear; }
    public void setPlannedDelQtyCurrentYear(int plannedDelQtyCurrentYear) { this.plannedDelQtyCurrentYear = plannedDelQtyCurrentYear; }
    public int getNormStock() { return normStock; }
    public void setNormStock(int normStock) { this.normStock = normStock; }
    public int[] getStandardQty() { return standardQty; }
    public void setStandardQty(int[] standardQty) { this.standardQty = standardQty; }
}
