/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.garment;

public class EmblemTemplate extends obvatia.bl.PersistentObject {
    private long customerID;
    private String description;
    public long getCustomerID() { return customerID; }
    public void setCustomerID(long customerID) { this.customerID = customerID; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
