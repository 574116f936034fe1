package obvatia.bl;

import obvatia.bl.customer.Language;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for the application server's multi-lingual business object: a code and a description per language. */
public class MLObject extends PersistentObject {
    private String code;
    private String strDescription;
    private final Map<Long, DescriptionObject> descriptions = new HashMap<>();

    public MLObject() {}
    public MLObject(long id) { super(id); }
    public MLObject(long id, String code) { super(id); this.code = code; }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getStrDescription() { return strDescription; }
    public void setStrDescription(String strDescription) { this.strDescription = strDescription; }

    public DescriptionObject getDescription(Language language) {
        return language == null ? null : descriptions.get(language.getID());
    }

    public MLObject describe(long languageID, String description) {
        descriptions.put(languageID, new DescriptionObject(languageID, description));
        return this;
    }
}
