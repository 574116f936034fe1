/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.customer;

public class CustomerInternetOptions implements java.io.Serializable {
    private boolean garmentsUseFunctions;
    public boolean isGarmentsUseFunctions() { return garmentsUseFunctions; }
    public void setGarmentsUseFunctions(boolean garmentsUseFunctions) { this.garmentsUseFunctions = garmentsUseFunctions; }
}
