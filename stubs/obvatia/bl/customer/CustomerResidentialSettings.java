package obvatia.bl.customer;

import obvatia.bl.plant.LabelPrinter;

/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
public class CustomerResidentialSettings implements java.io.Serializable {
    private int webPortalLabels;
    private LabelPrinter labelPrinter;
    public int getWebPortalLabels() { return webPortalLabels; }
    public void setWebPortalLabels(int webPortalLabels) { this.webPortalLabels = webPortalLabels; }
    public LabelPrinter getLabelPrinter() { return labelPrinter; }
    public void setLabelPrinter(LabelPrinter labelPrinter) { this.labelPrinter = labelPrinter; }
}
