/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.billing;


public class InvoiceHeader extends obvatia.bl.PersistentObject {
    private long invoiceNumber;
    private double amount;
    private InvoiceHeaderClient invoiceHeaderClient;
    public long getInvoiceNumber() { return invoiceNumber; }
    public void setInvoiceNumber(long invoiceNumber) { this.invoiceNumber = invoiceNumber; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public InvoiceHeaderClient getInvoiceHeaderClient() { return invoiceHeaderClient; }
    public void setInvoiceHeaderClient(InvoiceHeaderClient invoiceHeaderClient) { this.invoiceHeaderClient = invoiceHeaderClient; }
}
