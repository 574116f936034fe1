/* Stand-in for the application server's manager (not available here): works on the in-memory objects of DemoStore. */
package obvatia.proxy;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.garment.BudgetUnit;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.StandardInventory;
import obvatia.bl.garment.Stay;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerFunction;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Modification;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductFinishingMethod;
import obvatia.bl.product.ProductGroup;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.Supplier;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSUtil;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;

public class GarmentMgr {
    private final DemoStore store;
    GarmentMgr(DemoStore store) { this.store = store; }

    public <T> ArrayList<T> genericGetAll(SelectionCriteria sc, Class<T> type) throws ServerArchipelException {
        return store.all(type, o -> (!(o instanceof Stay) || sc.matches("stayType", ((Stay) o).getStayType()) && sc.matches("stayNr", ((Stay) o).getStayNr()))
            && (!(o instanceof BudgetUnit) || sc.matches("code", ((BudgetUnit) o).getCode()))
            && (!(o instanceof Wearer) || sc.matches("customer", ((Wearer) o).getCustomer().getID()))
            && (!(o instanceof WearerEmployment) || sc.matches("customer", ((WearerEmployment) o).getWearer().getCustomer().getID()))
            && (!(o instanceof WearerFunction) || sc.matches("customer", ((WearerFunction) o).getCustomerID()))
            && (!(o instanceof ProductFinishingMethod) || sc.matches("product", ((ProductFinishingMethod) o).getProductID())));
    }
    public ArrayList<EmblemTemplate> getAllEmblemTemplatesInfo(SelectionCriteria sc) throws ServerArchipelException {
        return store.all(EmblemTemplate.class, e -> sc.matches("customer", e.getCustomerID()));
    }
    public EmblemTemplate getDefaultEmblemTemplate(long customerID, long wearerFunctionID, long productID, long sizeID) throws ServerArchipelException {
        return store.find(EmblemTemplate.class, e -> e.getCustomerID() == customerID);
    }
    public ArrayList<WearerFunction> getAllWearerFunctionsForWeb(ArrayList<Long> customerIDs) throws ServerArchipelException {
        return store.all(WearerFunction.class, f -> customerIDs.contains(f.getCustomerID()));
    }
    /* the products of the customer's product list; for a customer that uses functions, those with a standard inventory of the function */
    public ArrayList<Product> getGarmentsForWEB(long customerID, long wearerFunctionID, long languageID) throws ServerArchipelException {
        boolean byFunction = wearerFunctionID > 0 && store.load(Customer.class, customerID).getCustomerInternetOptions().isGarmentsUseFunctions();
        return store.all(Product.class, p -> store.find(ProductListPerCustomer.class, l -> l.getCustomerID() == customerID && l.getProductID() == p.getID()) != null
            && (!byFunction || standardInventory(wearerFunctionID, p.getID()) != null));
    }
    /* the products of the inventory lines of the customers' wearers */
    public ArrayList<Product> getAllProductsFromWearerInventory(ArrayList<Long> customerIDs, long languageID) throws ServerArchipelException {
        ArrayList<Product> result = new ArrayList<>();
        for (WearerInventory wi : store.all(WearerInventory.class, w -> w.getProduct() != null && customerIDs.contains(employment(w).getWearer().getCustomer().getID())))
            if (!result.contains(wi.getProduct())) result.add(wi.getProduct());
        return result;
    }
    private WearerEmployment employment(WearerInventory wi) { return store.load(WearerEmployment.class, wi.getWearerEmploymentID()); }
    public ArrayList<ProductGroup> getProductGropusForMultipleCustomers(ArrayList<Long> customerIDs, long languageID, long plantID) throws ServerArchipelException {
        return store.all(ProductGroup.class, g -> true);
    }
    /* the first product of the comma separated list for which the wearer employment holds no inventory line, else -1 */
    public long getFirstProductWithoutInvLine(long wearerEmploymentID, String productIDs, int ignored) throws ServerArchipelException {
        for (String id : productIDs.split(",")) {
            if (id.trim().isEmpty()) continue;
            long productID = Long.parseLong(id.trim());
            if (store.find(WearerInventory.class, w -> w.getWearerEmploymentID() == wearerEmploymentID && w.getProduct() != null && w.getProduct().getID() == productID) == null) return productID;
        }
        return -1;
    }
    public StandardInventory getStandardInventory(long wearerFunctionID, long productID) throws ServerArchipelException {
        return standardInventory(wearerFunctionID, productID);
    }
    private StandardInventory standardInventory(long wearerFunctionID, long productID) {
        return store.find(StandardInventory.class, s -> s.getWearerFunctionID() == wearerFunctionID && s.getProductID() == productID);
    }
    public Supplier getSupplierInfo(long productID) throws ServerArchipelException {
        Product product = store.load(Product.class, productID);
        return product == null ? null : store.load(Supplier.class, product.getSupplierID());
    }
    public int countSupplierDocuments(long productID) throws ServerArchipelException {
        Supplier supplier = getSupplierInfo(productID);
        return supplier != null && supplier.getSizePdf() != null ? 1 : 0;
    }
    public byte[] getSizePdfFile(long supplierID) throws ServerArchipelException {
        Supplier supplier = store.load(Supplier.class, supplierID);
        return supplier == null ? null : supplier.getSizePdf();
    }
    /* copies of the inventory lines of the wearer employment, changed in the store only by the save methods */
    public ArrayList<WearerInventory> getWearerInventoryForWeb(long wearerEmploymentID) throws ServerArchipelException {
        ArrayList<WearerInventory> copies = new ArrayList<>();
        for (WearerInventory wi : store.all(WearerInventory.class, w -> w.getWearerEmploymentID() == wearerEmploymentID)) {
            WearerInventory copy = new WearerInventory(wi.getID());
            copy.setWearerEmploymentID(wearerEmploymentID); copy.setProduct(wi.getProduct()); copy.setSizeDefinition(wi.getSizeDefinition());
            copy.setFinishingMethod(wi.getFinishingMethod()); copy.setEmblemTemplate(wi.getEmblemTemplate()); copy.setCircInventory(wi.getCircInventory());
            copy.setQtyToBeReturnedReplacement(wi.getQtyToBeReturnedReplacement());
            System.arraycopy(wi.getModifications(), 0, copy.getModifications(), 0, 3);
            fill(copy, wi.getChangesPerWeek(), wi.getMaxInventory(), wi.getRemark(), ABSUtil.fromDateToLong(wi.getDateActive()), ABSUtil.fromDateToLong(wi.getDateInActive()));
            copies.add(copy);
        }
        return copies;
    }
    /* whether a work order is open for a line of the wearer employment with the product (and the size, when one is given) */
    public boolean existsOutstandingWorkOrders(long wearerEmploymentID, long productID, long sizeID, int status) throws ServerArchipelException {
        return store.find(WorkOrder.class, o -> {
            WearerInventory wi = store.load(WearerInventory.class, o.getWearerInventoryID());
            return wi != null && wi.getWearerEmploymentID() == wearerEmploymentID && wi.getProduct().getID() == productID
                && (sizeID <= 0 || wi.getSizeDefinition() != null && wi.getSizeDefinition().getID() == sizeID);
        }) != null;
    }
    /* [wearer employment, budget, spent] of the wearer's garment budget; none kept is a budget of 0 */
    public Object getWearerActualBudget(long wearerEmploymentID, long from, long to) throws ServerArchipelException {
        long[] budget = store.wearerBudgets.getOrDefault(wearerEmploymentID, new long[2]);
        return new long[] {wearerEmploymentID, budget[0], budget[1]};
    }
    public long addWearerInventory(long wearerEmploymentID, long productID, long sizeID, long finMethodID, long emblemID, int changesPerWeek,
            int maxInventory, String remark, boolean web, int disCredit, long start, long end, long mod1, long mod2, long mod3) throws ServerArchipelException {
        WearerInventory wi = new WearerInventory();
        wi.setWearerEmploymentID(wearerEmploymentID);
        wi.setProduct(store.load(Product.class, productID));
        ProductSize size = store.load(ProductSize.class, sizeID);
        if (size != null) { SizeDefinition definition = new SizeDefinition(sizeID); definition.setCode(size.getCode()); wi.setSizeDefinition(definition); }
        wi.setFinishingMethod(new FinishingMethod(finMethodID));
        wi.setEmblemTemplate(store.load(EmblemTemplate.class, emblemID));
        fill(wi, changesPerWeek, maxInventory, remark, start, end);
        setModifications(wi, mod1, mod2, mod3);
        return store.save(wi).getID();
    }
    /* the new line replaces the changed line: one without garments in circulation goes, one with garments ends before the new line starts */
    public void replaceWearerInventory(long changedID, long newID) {
        WearerInventory changed = store.load(WearerInventory.class, changedID);
        if (changed.getCircInventory() == 0) store.remove(changed);
        else changed.setDateInActive(ABSUtil.getDatePlusDays(store.load(WearerInventory.class, newID).getDateActive(), -1));
    }
    private void setModifications(WearerInventory wi, long... modificationIDs) {
        for (int i = 0; i < modificationIDs.length; i++) wi.getModifications()[i] = store.load(Modification.class, modificationIDs[i]);
    }
    public void updateWearerInventory(long id, long emblemID, int changesPerWeek, int maxInventory, String remark, boolean web, int disCredit,
            long start, long end, long mod1, long mod2, long mod3, long sizeID) throws ServerArchipelException {
        WearerInventory wi = store.load(WearerInventory.class, id);
        if (wi == null) throw new ServerArchipelException("Unknown wearer inventory " + id);
        wi.setEmblemTemplate(store.load(EmblemTemplate.class, emblemID));
        fill(wi, changesPerWeek, maxInventory, remark, start, end);
        setModifications(wi, mod1, mod2, mod3);
    }
    private static void fill(WearerInventory wi, int changesPerWeek, int maxInventory, String remark, long start, long end) {
        wi.setChangesPerWeek(changesPerWeek);
        wi.setMaxInventory(maxInventory);
        wi.setRemark(remark);
        wi.setDateActive(start == 0 ? null : new java.sql.Date(start));
        wi.setDateInActive(end == 0 ? null : new java.sql.Date(end));
    }
    /* no mail server here: the mail is written to the log */
    public void sendInternetOrderViaEmail(Customer customer, ArrayList<InternetOrder> orders, long webUserID, boolean reportDelivery, boolean reportOverview,
            long date, int copies, boolean b1, boolean linenAllocation, boolean descriptionOnly) throws ServerArchipelException {
        String mail = "Mail to customer " + customer.getName() + ": " + orders.size() + " confirmed order(s)";
        System.out.println(mail);
    }

    /* substitutes are inventory lines of the same wearer employment and product other than this one */
    public boolean hasWearerInventorySubstitutes(long wearerInventoryID) throws ServerArchipelException {
        WearerInventory wi = store.load(WearerInventory.class, wearerInventoryID);
        return wi != null && store.find(WearerInventory.class, o -> o.getID() != wi.getID() && o.getWearerEmploymentID() == wi.getWearerEmploymentID()
            && o.getProduct() != null && o.getProduct().equals(wi.getProduct())) != null;
    }
}
