/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.dto.pwb;

import java.sql.Date;

public class DTOClientDeliveryNoteForWeb extends obvatia.bl.PersistentObject {
    private long clientID;
    private long number;
    private Date deliveryDate;
    private int quantity;
    public long getClientID() { return clientID; }
    public void setClientID(long clientID) { this.clientID = clientID; }
    public long getNumber() { return number; }
    public void setNumber(long number) { this.number = number; }
    public Date getDeliveryDate() { return deliveryDate; }
    public void setDeliveryDate(Date deliveryDate) { this.deliveryDate = deliveryDate; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
}
