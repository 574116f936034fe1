/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.dto.pwb;

public class DTOUniqueResidentialItemWeb extends obvatia.bl.PersistentObject implements Cloneable {
    private String idCode;
    private String secondaryIdCode;
    private long clientID;
    private String clientName;
    private long customerID;
    private long stayID;
    private String finishingMethodDesc;
    private String productCode;
    private String productDesc;
    private String washingProcessDesc;
    private String colorDesc;
    private double price;
    private String remark;
    private java.sql.Date lastInScanDate;
    private java.sql.Date lastOutDate;
    public String getIdCode() { return idCode; }
    public void setIdCode(String idCode) { this.idCode = idCode; }
    public String getSecondaryIdCode() { return secondaryIdCode; }
    public long getClientID() { return clientID; }
    public void setClientID(long clientID) { this.clientID = clientID; }
    public String getClientName() { return clientName; }
    public void setClientName(String clientName) { this.clientName = clientName; }
    public long getCustomerID() { return customerID; }
    public void setCustomerID(long customerID) { this.customerID = customerID; }
    public long getStayID() { return stayID; }
    public void setStayID(long stayID) { this.stayID = stayID; }
    public String getFinishingMethodDesc() { return finishingMethodDesc; }
    public void setFinishingMethodDesc(String finishingMethodDesc) { this.finishingMethodDesc = finishingMethodDesc; }
    public String getProductDesc() { return productDesc; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public String getWashingProcessDesc() { return washingProcessDesc; }
    public void setWashingProcessDesc(String washingProcessDesc) { this.washingProcessDesc = washingProcessDesc; }
    public String getColorDesc() { return colorDesc; }
    public void setColorDesc(String colorDesc) { this.colorDesc = colorDesc; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getProductCode() { return productCode; }
    public void setProductCode(String productCode) { this.productCode = productCode; }
    public java.sql.Date getLastInScanDate() { return lastInScanDate; }
    public void setLastInScanDate(java.sql.Date lastInScanDate) { this.lastInScanDate = lastInScanDate; }
    public java.sql.Date getLastOutDate() { return lastOutDate; }
    public void setLastOutDate(java.sql.Date lastOutDate) { this.lastOutDate = lastOutDate; }
    public DTOUniqueResidentialItemWeb copy() {
        try { return (DTOUniqueResidentialItemWeb) clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }
    }
}
