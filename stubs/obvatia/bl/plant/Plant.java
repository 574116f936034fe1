/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.plant;

import obvatia.bl.customer.Language;

public class Plant extends obvatia.bl.MLObject {
    private Language language;
    public Language getLanguage() { return language; }
    public void setLanguage(Language language) { this.language = language; }
}
