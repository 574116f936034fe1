/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.customer;

public class Department extends obvatia.bl.MLObject {
    private long customerID;
    private boolean activeRooms;
    public long getCustomerID() { return customerID; }
    public void setCustomerID(long customerID) { this.customerID = customerID; }
    public boolean isActiveRooms() { return activeRooms; }
    public void setActiveRooms(boolean activeRooms) { this.activeRooms = activeRooms; }
}
