/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.applicationaccess;

import obvatia.bl.plant.BusinessUnit;

public class UniqueIdConfiguration extends obvatia.bl.PersistentObject {
    private int length;
    private int format;
    private int packageType;
    private boolean primaryID;
    private String prefix;
    private long rangeFrom;
    private long rangeTo;
    private BusinessUnit businessUnit;
    public UniqueIdConfiguration() {}
    public UniqueIdConfiguration(long id) { super(id); }
    public int getLength() { return length; }
    public void setLength(int length) { this.length = length; }
    public int getFormat() { return format; }
    public void setFormat(int format) { this.format = format; }
    public int getPackageType() { return packageType; }
    public void setPackageType(int packageType) { this.packageType = packageType; }
    public boolean isPrimaryID() { return primaryID; }
    public void setPrimaryID(boolean primaryID) { this.primaryID = primaryID; }
    public String getPrefix() { return prefix; }
    public void setPrefix(String prefix) { this.prefix = prefix; }
    public long getRangeFrom() { return rangeFrom; }
    public void setRangeFrom(long rangeFrom) { this.rangeFrom = rangeFrom; }
    public long getRangeTo() { return rangeTo; }
    public void setRangeTo(long rangeTo) { this.rangeTo = rangeTo; }
    public BusinessUnit getBusinessUnit() { return businessUnit; }
    public void setBusinessUnit(BusinessUnit businessUnit) { this.businessUnit = businessUnit; }
}
