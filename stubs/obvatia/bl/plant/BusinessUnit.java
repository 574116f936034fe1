/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.plant;

public class BusinessUnit extends obvatia.bl.MLObject {
    private Plant plant;
    public Plant getPlant() { return plant; }
    public void setPlant(Plant plant) { this.plant = plant; }
}
