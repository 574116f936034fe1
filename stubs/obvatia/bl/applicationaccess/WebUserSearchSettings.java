/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.applicationaccess;

import obvatia.bl.customer.WEBUser;

public class WebUserSearchSettings extends obvatia.bl.PersistentObject {
    private String page;
    private String property;
    private String value;
    private WEBUser webUser;
    public String getPage() { return page; }
    public void setPage(String page) { this.page = page; }
    public String getProperty() { return property; }
    public void setProperty(String property) { this.property = property; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public WEBUser getWebUser() { return webUser; }
    public void setWebUser(WEBUser webUser) { this.webUser = webUser; }
}
