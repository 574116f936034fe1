/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.product;

public class FinishingMethod extends obvatia.bl.MLObject {
    public FinishingMethod() {}
    public FinishingMethod(long id) { super(id); }
}
