/* Stand-in for the application server's description of an object in one language; the demo store keeps none. */
package obvatia.bl;

import java.io.Serializable;

public class DescriptionObject implements Serializable {
    private String description;
    public String getDescription() { return description; }
}
