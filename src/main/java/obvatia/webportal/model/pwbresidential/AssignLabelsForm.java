/*
 * Holds the state of a view-scoped label assignment page: a current product with quantity, scan
 * ID, selected client, product, finishing method, washing process and color IDs, a price and a
 * remark, plus the select-item lists behind the page's dropdowns and a grid of customer product
 * records. Every member is a plain accessor; none of them validate, load or derive anything, so
 * loading the lists and reading the selections happen outside this class. The export file name is
 * fixed, while the export title is translated.
 */
package obvatia.webportal.model.pwbresidential;

import obvatia.bl.customer.CustomerProdSizeFM;
import obvatia.bl.product.Product;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.Utils;

import java.util.ArrayList;

import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class AssignLabelsForm extends GenericForm<CustomerProdSizeFM> {

    private CustomerProdSizeFM currentProduct;
    private int quantity;
    private String scanID;
    /**
     * Initialized to -1, unlike the other ID fields, which default to 0; only setSelectedClientID
     * changes it.
     */
    private long selectedClientID = -1L; 
    private long selectedProductID;
    private long finishingMethodID;
    private long washingProcessID;
    private long colorID;
    private double price;
    private String remark;

    /**
     * These lists stay null until their setters run, so a page reading them before loading gets
     * null rather than an empty list.
     */
    private ArrayList<SelectItem> clients;
    private ArrayList<SelectItem> products;
    private ArrayList<SelectItem> finishingMethods;
    private ArrayList<SelectItem> washingProcess;
    private ArrayList<SelectItem> colors;
    /**
     * Full Product objects kept beside the products select items; this class does not keep the two
     * lists in step.
     */
    private ArrayList<Product> originalProductList;

    /**
     * Starts true, so the client combo stays disabled until setCmbClientDisabled(false) is called.
     */
    private boolean cmbClientDisabled = true;
    /**
     * Grid rows are CustomerProdSizeFM, the same type as currentProduct and the form's generic
     * type, unlike the SelectItem lists used for dropdowns.
     */
    private ArrayList<CustomerProdSizeFM> gridProducts;
    private boolean showFromClientScreen;
    /**
     * Print options and the unassigned label count are plain values with no link to quantity or
     * gridProducts in this class.
     */
    private boolean printLabelsAssignLater;
    private int printQuantity;
    private int unassignedLabels;

    public CustomerProdSizeFM getCurrentProduct() {
        return currentProduct;
    }

    public void setCurrentProduct(CustomerProdSizeFM currentProduct) {
        this.currentProduct = currentProduct;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getScanID() {
        return scanID;
    }

    public void setScanID(String scanID) {
        this.scanID = scanID;
    }

    public long getSelectedProductID() {
        return selectedProductID;
    }

    public void setSelectedProductID(long selectedProductID) {
        this.selectedProductID = selectedProductID;
    }

    public long getFinishingMethodID() {
        return finishingMethodID;
    }

    public void setFinishingMethodID(long finishingMethodID) {
        this.finishingMethodID = finishingMethodID;
    }

    public long getWashingProcessID() {
        return washingProcessID;
    }

    public void setWashingProcessID(long washingProcessID) {
        this.washingProcessID = washingProcessID;
    }

    public long getColorID() {
        return colorID;
    }

    public void setColorID(long colorID) {
        this.colorID = colorID;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Getters hand back the stored list itself, so changes made through the returned reference
     * alter this form's state.
     */
    public ArrayList<SelectItem> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<SelectItem> products) {
        this.products = products;
    }

    public ArrayList<SelectItem> getFinishingMethods() {
        return finishingMethods;
    }

    public void setFinishingMethods(ArrayList<SelectItem> finishingMethods) {
        this.finishingMethods = finishingMethods;
    }

    public ArrayList<SelectItem> getWashingProcess() {
        return washingProcess;
    }

    public void setWashingProcess(ArrayList<SelectItem> washingProcess) {
        this.washingProcess = washingProcess;
    }

    public ArrayList<SelectItem> getColors() {
        return colors;
    }

    public void setColors(ArrayList<SelectItem> colors) {
        this.colors = colors;
    }

    public ArrayList<Product> getOriginalProductList() {
        return originalProductList;
    }

    public void setOriginalProductList(ArrayList<Product> originalProductList) {
        this.originalProductList = originalProductList;
    }

    public ArrayList<CustomerProdSizeFM> getGridProducts() {
        return gridProducts;
    }

    public void setGridProducts(ArrayList<CustomerProdSizeFM> gridProducts) {
        this.gridProducts = gridProducts;
    }
    
    /**
     * Left empty because this form has no search criteria to set up.
     */
    @Override
    public void initSearchModel() {
    }

    @Override
    public String getExportFilename() {
        // A fixed literal rather than a translation, so exports keep the same file name in every
        // language.
        return "Labels";
    }

    @Override
    public String getExportTitle() {
        return Utils.translate("contacts.labels.table.title");
    }

    public boolean isShowFromClientScreen() {
        return showFromClientScreen;
    }

    public void setShowFromClientScreen(boolean showFromClientScreen) {
        this.showFromClientScreen = showFromClientScreen;
    }

    public boolean isPrintLabelsAssignLater() {
        return printLabelsAssignLater;
    }

    public void setPrintLabelsAssignLater(boolean printLabelsAssignLater) {
        this.printLabelsAssignLater = printLabelsAssignLater;
    }

    public int getPrintQuantity() {
        return printQuantity;
    }

    public void setPrintQuantity(int printQuantity) {
        this.printQuantity = printQuantity;
    }

    public int getUnassignedLabels() {
        return unassignedLabels;
    }

    public void setUnassignedLabels(int unassignedLabels) {
        this.unassignedLabels = unassignedLabels;
    }

    public ArrayList<SelectItem> getClients() {
        return clients;
    }

    public void setClients(ArrayList<SelectItem> clients) {
        this.clients = clients;
    }

    public long getSelectedClientID() {
        return selectedClientID;
    }

    public void setSelectedClientID(long selectedClientID) {
        this.selectedClientID = selectedClientID;
    }

    public boolean isCmbClientDisabled() {
        return cmbClientDisabled;
    }

    public void setCmbClientDisabled(boolean cmbClientDisabled) {
        this.cmbClientDisabled = cmbClientDisabled;
    }

}
