/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.product;

public class Supplier extends obvatia.bl.MLObject {
    private byte[] sizePdf;
    public byte[] getSizePdf() { return sizePdf; }
    public void setSizePdf(byte[] sizePdf) { this.sizePdf = sizePdf; }
}
