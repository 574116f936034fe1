/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.garment;

public class Stay extends obvatia.bl.MLObject {
    private int stayType;
    private int stayNr;
    public int getStayType() { return stayType; }
    public void setStayType(int stayType) { this.stayType = stayType; }
    public int getStayNr() { return stayNr; }
    public void setStayNr(int stayNr) { this.stayNr = stayNr; }
}
