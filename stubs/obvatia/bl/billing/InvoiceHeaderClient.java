/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.billing;

public class InvoiceHeaderClient extends obvatia.bl.PersistentObject {
    private long clientID;
    private int sendInvoiceTo;
    public long getClientID() { return clientID; }
    public void setClientID(long clientID) { this.clientID = clientID; }
    public int getSendInvoiceTo() { return sendInvoiceTo; }
    public void setSendInvoiceTo(int sendInvoiceTo) { this.sendInvoiceTo = sendInvoiceTo; }
}
