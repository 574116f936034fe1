/*
 * Keeps the state of a view-scoped page that adds or changes one inventory line of a wearer. The
 * wearer employments of the customer in the session are loaded lazily and cached for the view, and
 * inventoryOf fetches the lines of one employment on every call. The page fills the paired option
 * lists and selected IDs (products, sizes, emblems, finishing methods and three modification
 * groups) through setters, and getSelectedProduct resolves the chosen product ID against the
 * original product list. isProductAlreadyQuit tests the current line's inactive date against the
 * maximum date. The visibility and enablement flags are plain state that the page sets and reads.
 */
package obvatia.webportal.model.garment;

import obvatia.bl.customer.Customer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.util.WEBUtilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * The wearers of the current customer and the inventory line being added (edit mode 101), edited (102),
 * changed in style (103) or in size (104).
 */
@Named
@ViewScoped
public class AddWearerInventoryForm implements Serializable {
    /**
     * Null means not yet loaded; getWearerEmployments fills it once and keeps even an empty result
     * for the rest of the view.
     */
    private ArrayList<WearerEmployment> wearerEmployments;
    private int budgetValue;
    private int changesPerWeek;
    private boolean changesPerWeekDisabled;
    /**
     * The line being edited; null when none is set, which makes isProductAlreadyQuit return false.
     */
    private WearerInventory currentWearerInventory;
    /**
     * 101 is the add mode, so a new form adds a line until setEditMode changes it.
     */
    private int editMode = 101;
    /**
     * The selection lists hold page options, and each selected ID field below holds the value
     * picked from its list; an ID stays 0 until the page sets it.
     */
    private ArrayList<SelectItem> emblems = new ArrayList<>();
    private Date endDate;
    private String errorMessage;
    private ArrayList<SelectItem> finMethods = new ArrayList<>();
    private boolean hiddenChangesPerWeek;
    private boolean hiddenEmblems;
    private boolean hiddenMaxInventory;
    private boolean lastProduct;
    private int maxInventory;
    private boolean maxInventoryDisabled;
    private int minValueInventory;
    /**
     * Each modification list pairs with the label of the same number and with the selected ID of
     * the same number.
     */
    private ArrayList<SelectItem> mod1 = new ArrayList<>();
    private ArrayList<SelectItem> mod2 = new ArrayList<>();
    private ArrayList<SelectItem> mod3 = new ArrayList<>();
    private String modGroupLabel1Desc;
    private String modGroupLabel2Desc;
    private String modGroupLabel3Desc;
    private boolean modificationsDisabled;
    /**
     * The domain objects behind the products and sizes option lists; getSelectedProduct searches
     * originalProducts, not the option list.
     */
    private ArrayList<Product> originalProducts;
    private ArrayList<ProductSize> originalSizes;
    private ArrayList<SelectItem> products = new ArrayList<>();
    private boolean productsComboDisabled;
    private String remark;
    private long selectedEmblemID;
    private long selectedFinMethodID;
    private long selectedMod1ID;
    private long selectedMod2ID;
    private long selectedMod3ID;
    private long selectedProductID;
    private long selectedSizeID;
    private boolean showCreateOrderButtonForEditMode;
    private ArrayList<SelectItem> sizes = new ArrayList<>();
    private Date startDate;

    /** The inventory lines of a wearer employment. */
    public ArrayList<WearerInventory> inventoryOf(WearerEmployment employment) {
        try {
            // A null employment throws here and is handled like a server failure.
            return ProxyAppServer.getInstance().getGarmentMgr().getWearerInventoryForWeb(employment.getID());
        } catch (Exception e) {
            // The failure is reported through handleException and an empty list is returned, so
            // the page shows no lines instead of failing.
            WEBUtilities.handleException("Wearer inventory", e, FacesContext.getCurrentInstance());
            return new ArrayList<>();
        }
    }

    /** The employments of the wearers of the current customer, to choose the wearer whose inventory is kept; loaded once per view. */
    public ArrayList<WearerEmployment> getWearerEmployments() {
        // Loads only on the first call, and after a failure too, because the catch stores an empty
        // list that is not null.
        if (wearerEmployments == null) {
            try {
                SelectionCriteria sc = new SelectionCriteria();
                // Restricts the employments to the ID of the customer stored in the session; a
                // missing customer throws inside the try and is reported like a server error.
                sc.addCondition("customer", 1, ((Customer) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("customer")).getID(), 9);
                wearerEmployments = ProxyAppServer.getInstance().getGarmentMgr().genericGetAll(sc, WearerEmployment.class);
            } catch (Exception e) {
                WEBUtilities.handleException("Wearers", e, FacesContext.getCurrentInstance());
                wearerEmployments = new ArrayList<>();
            }
        }
        return wearerEmployments;
    }

    /** The product of the original list whose ID is selected. */
    public Product getSelectedProduct() {
        // A linear scan that returns the first product whose ID equals selectedProductID; it
        // returns null when the original list was never set or when no product matches, for
        // example while selectedProductID is still 0 and no product has that ID.
        if (originalProducts != null)
            for (Product p : originalProducts)
                if (p.getID() == selectedProductID)
                    return p;
        return null;
    }

    /** A line already quit ends before the maximum date. */
    public boolean isProductAlreadyQuit() {
        // False when no line is set or it has no inactive date; otherwise the line counts as quit
        // only if that date compares before the maximum date, so a line whose inactive date equals
        // the maximum date is still running.
        return currentWearerInventory != null && currentWearerInventory.getDateInActive() != null
            && ABSUtil.compareSQLDates(currentWearerInventory.getDateInActive(), ABSUtil.getABSMaxDate()) < 0;
    }

    public int getBudgetValue() {
        return budgetValue;
    }

    public void setBudgetValue(int budgetValue) {
        this.budgetValue = budgetValue;
    }

    public int getChangesPerWeek() {
        return changesPerWeek;
    }

    public void setChangesPerWeek(int changesPerWeek) {
        this.changesPerWeek = changesPerWeek;
    }

    public boolean isChangesPerWeekDisabled() {
        return changesPerWeekDisabled;
    }

    public void setChangesPerWeekDisabled(boolean changesPerWeekDisabled) {
        this.changesPerWeekDisabled = changesPerWeekDisabled;
    }

    public WearerInventory getCurrentWearerInventory() {
        return currentWearerInventory;
    }

    public void setCurrentWearerInventory(WearerInventory currentWearerInventory) {
        this.currentWearerInventory = currentWearerInventory;
    }

    public int getEditMode() {
        return editMode;
    }

    /**
     * Expected to take one of the modes 101 to 104; any other value is stored as given.
     */
    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    public ArrayList<SelectItem> getEmblems() {
        return emblems;
    }

    public void setEmblems(ArrayList<SelectItem> emblems) {
        this.emblems = emblems;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ArrayList<SelectItem> getFinMethods() {
        return finMethods;
    }

    public void setFinMethods(ArrayList<SelectItem> finMethods) {
        this.finMethods = finMethods;
    }

    public boolean isHiddenChangesPerWeek() {
        return hiddenChangesPerWeek;
    }

    public void setHiddenChangesPerWeek(boolean hiddenChangesPerWeek) {
        this.hiddenChangesPerWeek = hiddenChangesPerWeek;
    }

    public boolean isHiddenEmblems() {
        return hiddenEmblems;
    }

    public void setHiddenEmblems(boolean hiddenEmblems) {
        this.hiddenEmblems = hiddenEmblems;
    }

    public boolean isHiddenMaxInventory() {
        return hiddenMaxInventory;
    }

    public void setHiddenMaxInventory(boolean hiddenMaxInventory) {
        this.hiddenMaxInventory = hiddenMaxInventory;
    }

    public boolean isLastProduct() {
        return lastProduct;
    }

    public void setLastProduct(boolean lastProduct) {
        this.lastProduct = lastProduct;
    }

    public int getMaxInventory() {
        return maxInventory;
    }

    public void setMaxInventory(int maxInventory) {
        this.maxInventory = maxInventory;
    }

    public boolean isMaxInventoryDisabled() {
        return maxInventoryDisabled;
    }

    public void setMaxInventoryDisabled(boolean maxInventoryDisabled) {
        this.maxInventoryDisabled = maxInventoryDisabled;
    }

    public int getMinValueInventory() {
        return minValueInventory;
    }

    public void setMinValueInventory(int minValueInventory) {
        this.minValueInventory = minValueInventory;
    }

    public ArrayList<SelectItem> getMod1() {
        return mod1;
    }

    public void setMod1(ArrayList<SelectItem> mod1) {
        this.mod1 = mod1;
    }

    public ArrayList<SelectItem> getMod2() {
        return mod2;
    }

    public void setMod2(ArrayList<SelectItem> mod2) {
        this.mod2 = mod2;
    }

    public ArrayList<SelectItem> getMod3() {
        return mod3;
    }

    public void setMod3(ArrayList<SelectItem> mod3) {
        this.mod3 = mod3;
    }

    public String getModGroupLabel1Desc() {
        return modGroupLabel1Desc;
    }

    public void setModGroupLabel1Desc(String modGroupLabel1Desc) {
        this.modGroupLabel1Desc = modGroupLabel1Desc;
    }

    public String getModGroupLabel2Desc() {
        return modGroupLabel2Desc;
    }

    public void setModGroupLabel2Desc(String modGroupLabel2Desc) {
        this.modGroupLabel2Desc = modGroupLabel2Desc;
    }

    public String getModGroupLabel3Desc() {
        return modGroupLabel3Desc;
    }

    public void setModGroupLabel3Desc(String modGroupLabel3Desc) {
        this.modGroupLabel3Desc = modGroupLabel3Desc;
    }

    public boolean isModificationsDisabled() {
        return modificationsDisabled;
    }

    public void setModificationsDisabled(boolean modificationsDisabled) {
        this.modificationsDisabled = modificationsDisabled;
    }

    public ArrayList<Product> getOriginalProducts() {
        return originalProducts;
    }

    /**
     * Replacing this list changes what getSelectedProduct can find for the current
     * selectedProductID.
     */
    public void setOriginalProducts(ArrayList<Product> originalProducts) {
        this.originalProducts = originalProducts;
    }

    public ArrayList<ProductSize> getOriginalSizes() {
        return originalSizes;
    }

    public void setOriginalSizes(ArrayList<ProductSize> originalSizes) {
        this.originalSizes = originalSizes;
    }

    public ArrayList<SelectItem> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<SelectItem> products) {
        this.products = products;
    }

    public boolean isProductsComboDisabled() {
        return productsComboDisabled;
    }

    public void setProductsComboDisabled(boolean productsComboDisabled) {
        this.productsComboDisabled = productsComboDisabled;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getSelectedEmblemID() {
        return selectedEmblemID;
    }

    public void setSelectedEmblemID(long selectedEmblemID) {
        this.selectedEmblemID = selectedEmblemID;
    }

    public long getSelectedFinMethodID() {
        return selectedFinMethodID;
    }

    public void setSelectedFinMethodID(long selectedFinMethodID) {
        this.selectedFinMethodID = selectedFinMethodID;
    }

    public long getSelectedMod1ID() {
        return selectedMod1ID;
    }

    public void setSelectedMod1ID(long selectedMod1ID) {
        this.selectedMod1ID = selectedMod1ID;
    }

    public long getSelectedMod2ID() {
        return selectedMod2ID;
    }

    public void setSelectedMod2ID(long selectedMod2ID) {
        this.selectedMod2ID = selectedMod2ID;
    }

    public long getSelectedMod3ID() {
        return selectedMod3ID;
    }

    public void setSelectedMod3ID(long selectedMod3ID) {
        this.selectedMod3ID = selectedMod3ID;
    }

    public long getSelectedProductID() {
        return selectedProductID;
    }

    /**
     * getSelectedProduct reads this ID on each call, so a new ID takes effect without any other
     * step.
     */
    public void setSelectedProductID(long selectedProductID) {
        this.selectedProductID = selectedProductID;
    }

    public long getSelectedSizeID() {
        return selectedSizeID;
    }

    public void setSelectedSizeID(long selectedSizeID) {
        this.selectedSizeID = selectedSizeID;
    }

    public boolean isShowCreateOrderButtonForEditMode() {
        return showCreateOrderButtonForEditMode;
    }

    public void setShowCreateOrderButtonForEditMode(boolean showCreateOrderButtonForEditMode) {
        this.showCreateOrderButtonForEditMode = showCreateOrderButtonForEditMode;
    }

    public ArrayList<SelectItem> getSizes() {
        return sizes;
    }

    public void setSizes(ArrayList<SelectItem> sizes) {
        this.sizes = sizes;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
