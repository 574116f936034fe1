/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.customer;

import obvatia.bl.plant.BusinessUnit;

public class Customer extends obvatia.bl.MLObject {
    private long number;
    private String name;
    private BusinessUnit defaultBU;
    private CustomerInternetOptions customerInternetOptions = new CustomerInternetOptions();
    private CustomerResidentialSettings customerResidentialSettings = new CustomerResidentialSettings();
    public Customer() {}
    public Customer(long id) { super(id); }
    public long getNumber() { return number; }
    public void setNumber(long number) { this.number = number; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public BusinessUnit getDefaultBU() { return defaultBU; }
    public void setDefaultBU(BusinessUnit defaultBU) { this.defaultBU = defaultBU; }
    public CustomerInternetOptions getCustomerInternetOptions() { return customerInternetOptions; }
    public CustomerResidentialSettings getCustomerResidentialSettings() { return customerResidentialSettings; }
}
