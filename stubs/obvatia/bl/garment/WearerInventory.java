/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.garment;

import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Modification;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.sql.Date;

public class WearerInventory extends obvatia.bl.PersistentObject {
    private long wearerEmploymentID;
    private Product product;
    private SizeDefinition sizeDefinition;
    private FinishingMethod finishingMethod;
    private EmblemTemplate emblemTemplate;
    private int changesPerWeek;
    private int maxInventory;
    private int circInventory;
    private int qtyToBeReturnedReplacement;
    private String remark;
    private Date dateActive;
    private Date dateInActive;
    private Modification[] modifications = new Modification[3];
    public WearerInventory() {}
    public WearerInventory(long id) { super(id); }
    public long getWearerEmploymentID() { return wearerEmploymentID; }
    public void setWearerEmploymentID(long wearerEmploymentID) { this.wearerEmploymentID = wearerEmploymentID; }
    public Product getProduct() { return product; }
    public void setProduct(Product product) { this.product = product; }
    public SizeDefinition getSizeDefinition() { return sizeDefinition; }
    public void setSizeDefinition(SizeDefinition sizeDefinition) { this.sizeDefinition = sizeDefinition; }
    public FinishingMethod getFinishingMethod() { return finishingMethod; }
    public void setFinishingMethod(FinishingMethod finishingMethod) { this.finishingMethod = finishingMethod; }
    public EmblemTemplate getEmblemTemplate() { return emblemTemplate; }
    public void setEmblemTemplate(EmblemTemplate emblemTemplate) { this.emblemTemplate = emblemTemplate; }
    public int getChangesPerWeek() { return changesPerWeek; }
    public void setChangesPerWeek(int changesPerWeek) { this.changesPerWeek = changesPerWeek; }
    public int getMaxInventory() { return maxInventory; }
    public void setMaxInventory(int maxInventory) { this.maxInventory = maxInventory; }
    public int getCircInventory() { return circInventory; }
    public void setCircInventory(int circInventory) { this.circInventory = circInventory; }
    public int getQtyToBeReturnedReplacement() { return qtyToBeReturnedReplacement; }
    public void setQtyToBeReturnedReplacement(int qtyToBeReturnedReplacement) { this.qtyToBeReturnedReplacement = qtyToBeReturnedReplacement; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public Date getDateActive() { return dateActive; }
    public void setDateActive(Date dateActive) { this.dateActive = dateActive; }
    public Date getDateInActive() { return dateInActive; }
    public void setDateInActive(Date dateInActive) { this.dateInActive = dateInActive; }
    public Modification[] getModifications() { return modifications; }
    public Modification getModification(short sequence) { return modifications[sequence - 1]; }
}
