/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.product;

import obvatia.bl.garment.Image;

public class Product extends obvatia.bl.MLObject {
    private long supplierID;
    private Image image;
    public long getSupplierID() { return supplierID; }
    public void setSupplierID(long supplierID) { this.supplierID = supplierID; }
    public Image getImage() { return image; }
    public void setImage(Image image) { this.image = image; }
}
