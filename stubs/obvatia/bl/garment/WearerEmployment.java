/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.garment;

public class WearerEmployment extends obvatia.bl.PersistentObject {
    private Wearer wearer;
    private WearerFunction wearerFunction;
    public Wearer getWearer() { return wearer; }
    public void setWearer(Wearer wearer) { this.wearer = wearer; }
    public WearerFunction getWearerFunction() { return wearerFunction; }
    public void setWearerFunction(WearerFunction wearerFunction) { this.wearerFunction = wearerFunction; }
}
