/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.pwb;

import obvatia.bl.customer.Address;

public class ClientContactPerson extends obvatia.bl.PersistentObject {
    private long clientID;
    private String name;
    private Address address;
    private byte contactType;
    private int sendInvoiceBy;
    private boolean invoiceContactPerson;
    public long getClientID() { return clientID; }
    public void setClientID(long clientID) { this.clientID = clientID; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Address getAddress() { return address; }
    public void setAddress(Address address) { this.address = address; }
    public byte getContactType() { return contactType; }
    public void setContactType(byte contactType) { this.contactType = contactType; }
    public int getSendInvoiceBy() { return sendInvoiceBy; }
    public void setSendInvoiceBy(int sendInvoiceBy) { this.sendInvoiceBy = sendInvoiceBy; }
    /* the client's invoices are sent to this contact person */
    public boolean isInvoiceContactPerson() { return invoiceContactPerson; }
    public void setInvoiceContactPerson(boolean invoiceContactPerson) { this.invoiceContactPerson = invoiceContactPerson; }
}
