package obvatia.bl.billing;

import java.sql.Date;

/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
public class InvoiceHeader extends obvatia.bl.PersistentObject {
    private long invoiceNumber;
    private Date invoiceDate;
    private double amount;
    private InvoiceHeaderClient invoiceHeaderClient;
    public long getInvoiceNumber() { return invoiceNumber; }
    public void setInvoiceNumber(long invoiceNumber) { this.invoiceNumber = invoiceNumber; }
    public Date getInvoiceDate() { return invoiceDate; }
    public void setInvoiceDate(Date invoiceDate) { this.invoiceDate = invoiceDate; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public InvoiceHeaderClient getInvoiceHeaderClient() { return invoiceHeaderClient; }
    public void setInvoiceHeaderClient(InvoiceHeaderClient invoiceHeaderClient) { this.invoiceHeaderClient = invoiceHeaderClient; }
}
