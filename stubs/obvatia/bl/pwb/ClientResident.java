/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.pwb;

import obvatia.bl.MLObject;

public class ClientResident extends obvatia.bl.PersistentObject {
    private long customerID;
    private long departmentID;
    private long clientNumber;
    private String name;
    private String searchName;
    private String adminNumber;
    private String departmentRoomNo;
    private boolean clientActive = true;
    private MLObject flag;
    public long getCustomerID() { return customerID; }
    public void setCustomerID(long customerID) { this.customerID = customerID; }
    public long getDepartmentID() { return departmentID; }
    public void setDepartmentID(long departmentID) { this.departmentID = departmentID; }
    public long getClientNumber() { return clientNumber; }
    public void setClientNumber(long clientNumber) { this.clientNumber = clientNumber; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSearchName() { return searchName; }
    public void setSearchName(String searchName) { this.searchName = searchName; }
    public String getAdminNumber() { return adminNumber; }
    public void setAdminNumber(String adminNumber) { this.adminNumber = adminNumber; }
    public String getDepartmentRoomNo() { return departmentRoomNo; }
    public void setDepartmentRoomNo(String departmentRoomNo) { this.departmentRoomNo = departmentRoomNo; }
    public boolean isClientActive() { return clientActive; }
    public void setClientActive(boolean clientActive) { this.clientActive = clientActive; }
    public MLObject getFlag() { return flag; }
}
