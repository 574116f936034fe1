/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.customer;

public class ProductListPerCustomer extends obvatia.bl.PersistentObject {
    private long customerID;
    private long productID;
    private long sizeID;
    private long finishingMethodID;
    private int wearerGarmentsBudgetValue;
    private int billingMethod;
    private boolean automaticSales;
    private boolean allowModificationsForSales;
    private boolean allowModificationsForRent;
    public long getCustomerID() { return customerID; }
    public void setCustomerID(long customerID) { this.customerID = customerID; }
    public long getProductID() { return productID; }
    public void setProductID(long productID) { this.productID = productID; }
    public long getSizeID() { return sizeID; }
    public void setSizeID(long sizeID) { this.sizeID = sizeID; }
    public long getFinishingMethodID() { return finishingMethodID; }
    public void setFinishingMethodID(long finishingMethodID) { this.finishingMethodID = finishingMethodID; }
    public int getWearerGarmentsBudgetValue() { return wearerGarmentsBudgetValue; }
    public void setWearerGarmentsBudgetValue(int wearerGarmentsBudgetValue) { this.wearerGarmentsBudgetValue = wearerGarmentsBudgetValue; }
    public int getBillingMethod() { return billingMethod; }
    public boolean isAutomaticSales() { return automaticSales; }
    public boolean isAllowModificationsForSales() { return allowModificationsForSales; }
    public boolean isAllowModificationsForRent() { return allowModificationsForRent; }
    public void setAllowModificationsForRent(boolean allowModificationsForRent) { this.allowModificationsForRent = allowModificationsForRent; }
}
