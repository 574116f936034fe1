/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.product;

public class SizeDefinition extends obvatia.bl.PersistentObject {
    private String code;
    private String description;
    public SizeDefinition() {}
    public SizeDefinition(long id) { super(id); }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
