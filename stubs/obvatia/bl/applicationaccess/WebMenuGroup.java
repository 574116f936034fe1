/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.applicationaccess;

import java.util.ArrayList;

public class WebMenuGroup extends obvatia.bl.PersistentObject {
    private String code;
    private String description;
    private ArrayList<WebMenuDialog> webMenuDialogs = new ArrayList<>();
    public WebMenuGroup() {}
    public WebMenuGroup(long id) { super(id); }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public ArrayList<WebMenuDialog> getWebMenuDialogs() { return webMenuDialogs; }
}
