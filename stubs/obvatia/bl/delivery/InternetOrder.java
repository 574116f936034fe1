/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.delivery;

import java.sql.Date;

public class InternetOrder extends obvatia.bl.PersistentObject {
    private long customerID;
    private long stockCountScheduleID;
    private String description;
    private String reference;
    private Date deliveryDate;
    private int status;
    private boolean selected;
    private boolean orderingDeadlineTimePast;
    public long getCustomerID() { return customerID; }
    public void setCustomerID(long customerID) { this.customerID = customerID; }
    public long getStockCountScheduleID() { return stockCountScheduleID; }
    public void setStockCountScheduleID(long stockCountScheduleID) { this.stockCountScheduleID = stockCountScheduleID; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getReference() { return reference; }
    public void setReference(String reference) { this.reference = reference; }
    public Date getDeliveryDate() { return deliveryDate; }
    public void setDeliveryDate(Date deliveryDate) { this.deliveryDate = deliveryDate; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isOrderingDeadlineTimePast() { return orderingDeadlineTimePast; }
    public void setOrderingDeadlineTimePast(boolean orderingDeadlineTimePast) { this.orderingDeadlineTimePast = orderingDeadlineTimePast; }
}
