/* Stand-in for the application server's multi-lingual business object: a code and a description; the demo store keeps no descriptions per language. */
package obvatia.bl;

import obvatia.bl.customer.Language;

public class MLObject extends PersistentObject {
    private String code;
    private String strDescription;

    public MLObject() {}
    public MLObject(long id) { super(id); }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getStrDescription() { return strDescription; }
    public void setStrDescription(String strDescription) { this.strDescription = strDescription; }

    /* no description is kept in the language: the portal falls back to the code or the description */
    public DescriptionObject getDescription(Language language) { return null; }
}
