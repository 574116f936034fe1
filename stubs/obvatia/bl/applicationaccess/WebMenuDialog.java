/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.applicationaccess;

public class WebMenuDialog extends obvatia.bl.PersistentObject {
    private String code;
    private String description;
    private String page;
    public WebMenuDialog() {}
    public WebMenuDialog(long id) { super(id); }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getPage() { return page; }
    public void setPage(String page) { this.page = page; }
}
