/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.applicationaccess;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.plant.Plant;

import java.sql.Date;

public class WebPortalEvent extends obvatia.bl.PersistentObject {
    private Customer customer;
    private String details;
    private Date eventDate;
    private Plant plant;
    private long sessionNumber;
    private WebEventType webEventType;
    private WebMenuDialog webMenuDialog;
    private WEBUser webUser;
    public Customer getCustomer() { return customer; }
    public void setCustomer(Customer customer) { this.customer = customer; }
    public void setDetails(String details) { this.details = details; }
    public void setEventDate(Date eventDate) { this.eventDate = eventDate; }
    public Plant getPlant() { return plant; }
    public void setPlant(Plant plant) { this.plant = plant; }
    public void setSessionNumber(long sessionNumber) { this.sessionNumber = sessionNumber; }
    public void setWebEventType(WebEventType webEventType) { this.webEventType = webEventType; }
    public void setWebMenuDialog(WebMenuDialog webMenuDialog) { this.webMenuDialog = webMenuDialog; }
    public WEBUser getWebUser() { return webUser; }
    public void setWebUser(WEBUser webUser) { this.webUser = webUser; }
}
