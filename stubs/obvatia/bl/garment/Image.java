/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.garment;

public class Image extends obvatia.bl.PersistentObject {
    private byte[] imageData;
    public byte[] getImageData() { return imageData; }
}
