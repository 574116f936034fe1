/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.garment;

import obvatia.bl.customer.Customer;

public class Wearer extends obvatia.bl.PersistentObject {
    private Customer customer;
    private long wearerNumber;
    private String fullName;
    private String firstName;
    private String searchName;
    public Customer getCustomer() { return customer; }
    public void setCustomer(Customer customer) { this.customer = customer; }
    public long getWearerNumber() { return wearerNumber; }
    public void setWearerNumber(long wearerNumber) { this.wearerNumber = wearerNumber; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getSearchName() { return searchName; }
    public void setSearchName(String searchName) { this.searchName = searchName; }
}
