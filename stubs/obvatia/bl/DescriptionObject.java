package obvatia.bl;

import java.io.Serializable;

/* Stand-in for the application server's description of an object in one language. */
public class DescriptionObject implements Serializable {
    private final long languageID;
    private final String description;

    public DescriptionObject(long languageID, String description) {
        this.languageID = languageID;
        this.description = description;
    }

    public long getLanguageID() { return languageID; }
    public String getDescription() { return description; }
}
