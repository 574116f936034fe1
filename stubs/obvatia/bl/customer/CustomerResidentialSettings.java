/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.customer;

import obvatia.bl.plant.LabelPrinter;

public class CustomerResidentialSettings implements java.io.Serializable {
    private int webPortalLabels;
    private LabelPrinter labelPrinter;
    public int getWebPortalLabels() { return webPortalLabels; }
    public LabelPrinter getLabelPrinter() { return labelPrinter; }
}
