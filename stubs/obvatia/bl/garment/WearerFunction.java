/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.garment;

import java.util.ArrayList;

public class WearerFunction extends obvatia.bl.MLObject {
    private long customerID;
    private ArrayList<StandardInventory> defaultInventories = new ArrayList<>();
    public long getCustomerID() { return customerID; }
    public void setCustomerID(long customerID) { this.customerID = customerID; }
    public ArrayList<StandardInventory> getDefaultInventories() { return defaultInventories; }
}
