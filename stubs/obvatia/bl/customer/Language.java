/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.customer;

import java.util.Locale;

public class Language extends obvatia.bl.PersistentObject {
    private String code;
    public Language() {}
    public Language(long id, String code) { super(id); this.code = code; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public Locale getLocale() { return new Locale(code); }
}
