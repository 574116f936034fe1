/*
 * Backs the page where a web user adds, edits or replaces the garment inventory lines of one
 * wearer employment. It fills the product, size, finishing method, modification and emblem choices
 * in the injected form, checks dates and budget, and writes lines through the garment manager of
 * the application server proxy. Choosing a product cascades: refreshSizes picks the first size and
 * calls refreshFinishingMethod, which picks the first finishing method, the default emblem and
 * standard quantities, then sets field visibility from session settings. The wearer employment
 * must be set before any load, and the web user, customer, plant and setting attributes must be in
 * the session, because each call reads them afresh.
 */
package obvatia.webportal.controller.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.Image;
import obvatia.bl.garment.StandardInventory;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Modification;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductFinishingMethod;
import obvatia.bl.product.ProductModificationGroup;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.Supplier;
import obvatia.bl.product.SupplierProduct;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.garment.AddWearerInventoryForm;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.HighlightedAbsSelectItem;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.primefaces.context.RequestContext;
import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;

/**
 * View-scoped bean, so the fields below live as long as the page view and carry state between Ajax
 * calls; the main page of the annotation is the wearer search page.
 */
@Named
@ViewScoped
@AbsMainPage("/pages/garment/searchWearer")
public class AddWearerInventoryAction extends AbstractController {

    /**
     * Shared with the page; every method reads and writes its selections, so the order of calls
     * decides which values are current.
     */
    @Inject
    private AddWearerInventoryForm addWearerInventoryForm;

    /**
     * Lines of the wearer shown next to the form; a save removes the saved line from it by ID, and
     * saveWearerInventoryAfterChecks replaces it with a fresh list.
     */
    private ArrayList<WearerInventory> wearerInventoryList;
    /**
     * Read by refreshBudgetValue for its customer ID and by fillDefaultName, so it must be set
     * before either runs.
     */
    private Wearer wearer;
    /**
     * Must be set before loadWearerInventory, refreshFinishingMethod and saveWearerInventory,
     * which read its ID and wearer function without a null check.
     */
    private WearerEmployment wearerEmployment;
    /**
     * When not null, peformChecksForReplace stops at its first warning before making any server
     * call.
     */
    private WorkOrder replaceWorkOrder;

    /**
     * System setting relating the changes per week to the max inventory
     */
    private int changesWeekRelatedtoMax;

    /**
     * Has value true in case changesWeekRelatedtoMax is greater than 1
     */
    private boolean triggerDisabled;

    private boolean btnSaveConfirmOrderDisabled;

    /**
     * Max inventory of the line opened by populateForEditMode; isBtnSaveConfirmOrderDisabled
     * compares the current max against it.
     */
    private int initialMaxWearerInventory;

    /**
     * Set by the page; values 103 and 104 force saveWearerInventory to add a new line instead of
     * updating the current one.
     */
    private int currentAddWearerInventoryTabView;

    public int getCurrentAddWearerInventoryTabView()
    {
        return currentAddWearerInventoryTabView;
    }

    public void setCurrentAddWearerInventoryTabView(int currentAddWearerInventoryTabView)
    {
        this.currentAddWearerInventoryTabView = currentAddWearerInventoryTabView;
    }

    /**
     * Populates the drop downs
     */
    public void loadWearerInventory()
    {
        // Each call fetches the session of the current JSF request; a casted attribute that is
        // missing makes the cast or unboxing below fail.
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        Customer customer = (Customer) session.getAttribute("customer");
        try
        {
            // force edit
            addWearerInventoryForm.setShowCreateOrderButtonForEditMode(true);

            // apply needed start date as today
            addWearerInventoryForm.setStartDate(new Date(System.currentTimeMillis()));

            // Unboxed from the session, so the attribute must be present; with values 0, 1 and 2
            // it decides which wearer function filters the products and how the last product flag
            // is set.
            int systemSettingWEARERFUNCTIONWEBPORTAL =
                (Integer) session.getAttribute("WEARERFUNCTIONWEBPORTAL");
            // default case, establish that is not the last product
            if (customer.getCustomerInternetOptions().isGarmentsUseFunctions() && systemSettingWEARERFUNCTIONWEBPORTAL != 0)
            {
                addWearerInventoryForm.setLastProduct(false);
            }

            // With functions in use and setting 0 the product combo is locked, so only the default
            // product found below can be chosen.
            if (customer.getCustomerInternetOptions().isGarmentsUseFunctions() && systemSettingWEARERFUNCTIONWEBPORTAL == 0)
            {
                addWearerInventoryForm.setProductsComboDisabled(true);
            }
            else
                addWearerInventoryForm.setProductsComboDisabled(false);

            // wfID -1 asks for products without a function filter: it is used when the employment
            // has no function, when the function ID is 0, or when the setting is 2, whatever the
            // function.
            long wfID =
                getWearerEmployment().getWearerFunction() == null ? -1 : getWearerEmployment().getWearerFunction().getID();
            if (wfID == 0)
                wfID = -1;

            if (systemSettingWEARERFUNCTIONWEBPORTAL == 2)
            {
                wfID = -1;
            }

            // originalProducts keeps the full list, also the product excluded below, so
            // updateWearerInventory can still find the selected product by ID.
            ArrayList<Product> products =
                ProxyAppServer.getInstance().getGarmentMgr()
                    .getGarmentsForWEB(customer.getID(), wfID, webUser.getLanguage().getID());
            addWearerInventoryForm.setOriginalProducts(products);

            String productIds = "";

            if (products != null && products.size() > 0)
            {
                // Sorting by code before building the combo also makes the last element the
                // product with the highest code, which the last product checks below compare
                // against.
                WEBUtilities.sortCollection(products, "code");
                addWearerInventoryForm.setProducts(new ArrayList<>());
                StringBuilder builderProd = new StringBuilder(productIds);
                for (int i = 0; i < products.size(); i++)
                {
                    Product w = products.get(i);
                    // selectedProductID -1 keeps every product; any other ID leaves that product
                    // out of the combo, though it stays in originalProducts.
                    if (addWearerInventoryForm.getSelectedProductID() == -1
                        || w.getID() != addWearerInventoryForm.getSelectedProductID())
                    {
                        String description = w.getStrDescription();

                        // Label is "code description" unless the user wants descriptions only;
                        // either way a missing description falls back to the code, e.g. code P10
                        // without description gives "P10".
                        if (!webUser.isProductDescriptionOnly())
                        {
                            if (description != null)
                            {
                                description = w.getCode() + " " + description;
                            }
                            else
                                description = w.getCode();
                        }
                        else if (description == null)
                        {
                            description = w.getCode();
                        }
                        addWearerInventoryForm.getProducts().add(new SelectItem(w.getID(), description));

                        // Builds a comma list of the IDs put in the combo, e.g. products 11, 12
                        // and 15 give "11,12,15"; the excluded selected product is not in it.
                        if (builderProd.length() > 0)
                            builderProd.append(",");
                        ABSUtil.concatenateStringsToStringBuilder(builderProd, "" + w.getID(), "");
                    }
                }
                productIds = builderProd.toString();
            }
            else
            {
                // An empty or null product list still leaves an empty combo, so later calls to
                // getProducts never see null.
                addWearerInventoryForm.setProducts(new ArrayList<SelectItem>());
            }

            if (customer.getCustomerInternetOptions().isGarmentsUseFunctions())
            {
                if (productIds != null)
                {
                    // Asks the server for the first of the listed products that has no inventory
                    // line for this employment; -1 is sent when there is no employment.
                    long defaultID =
                        ProxyAppServer
                            .getInstance()
                            .getGarmentMgr()
                            .getFirstProductWithoutInvLine(getWearerEmployment() != null ? getWearerEmployment().getID() : -1,
                                productIds, -1);

                    // A result of 0 or less means every listed product already has a line, which
                    // the else branch marks as last product.
                    if (defaultID > 0)
                    {
                        // with system setting 1 or 2 the default product being the last one in the combo marks the last
                        // product to be applied
                        if ((systemSettingWEARERFUNCTIONWEBPORTAL == 1 || systemSettingWEARERFUNCTIONWEBPORTAL == 2)
                            && products != null && defaultID == products.get(products.size() - 1).getID())
                            addWearerInventoryForm.setLastProduct(true);

                        // with system setting 0 the last product flag follows whether the default is the last product
                        // in the combo
                        if (systemSettingWEARERFUNCTIONWEBPORTAL == 0 && products != null)
                        {
                            // Setting 0 sets the flag both ways; settings 1 and 2 only ever set it
                            // to true, leaving the false set at the top of the method.
                            if (defaultID == products.get(products.size() - 1).getID())
                                addWearerInventoryForm.setLastProduct(true);
                            else
                                addWearerInventoryForm.setLastProduct(false);
                        }

                        // Selecting the default and calling refreshSizes fills sizes, finishing
                        // methods, emblems and modifications for it in one step.
                        addWearerInventoryForm.setSelectedProductID(defaultID);
                        refreshSizes();// we call it to populate the fields
                    }
                    else
                    {
                        // all products are with allocation, so there are no available products to be allocated
                        addWearerInventoryForm.setLastProduct(true);
                    }
                }
            }

            // A new line starts open ended with the ABS maximum date as end date.
            addWearerInventoryForm.setEndDate(ABSUtil.getABSMaxDate());

            // Runs even when no default product was found, so the field flags follow the current
            // settings.
            setVisibilityForMaxInventoryandChangesPerWeek();
        }
        catch (Exception e)
        {
            // Any failure is reported to the user through the Faces context instead of being
            // thrown to the page.
            WEBUtilities.handleException("Exception in initAddWearerInventory()", e, FacesContext.getCurrentInstance());
        }
    }

    /**
     * Checks that product size can be row editable.
     */
    public boolean canChangeProductSize()
    {
        // If the server check fails, the line is treated as having a work order line, so the
        // answer is false and the product and size stay locked.
        boolean existsWorkOrderLine = false;
        try
        {
            existsWorkOrderLine =
                ProxyAppServer.getInstance().getContractMgr()
                    .existsWorkOrderLine(addWearerInventoryForm.getCurrentWearerInventory());
        }
        catch (ServerArchipelException e)
        {
            e.printStackTrace();
            existsWorkOrderLine = true;
        }
        // True only when no items of the line are in circulation and no work order line refers to
        // it.
        return addWearerInventoryForm.getCurrentWearerInventory().getCircInventory() == 0 && !existsWorkOrderLine;
    }

    /**
     * Populates the size drop down and the depending drop downs
     */
    public void refreshSizes()
    {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();

        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        Customer customer = (Customer) session.getAttribute("customer");
        Plant plantApp = (Plant) session.getAttribute("plant");

        try
        {
            long customerID = customer.getID();
            ArrayList<ProductSize> sizes =
                ProxyAppServer.getInstance().getProductMgr()
                    .getSizeDefinitionsForWeb(addWearerInventoryForm.getSelectedProductID(), customerID,
                        webUser.getLanguage().getID(), webUser.getSizeSelection());
            // originalSizes keeps the ProductSize objects so updateWearerInventory can copy the
            // chosen size into the line later.
            addWearerInventoryForm.setOriginalSizes(sizes);
            addWearerInventoryForm.setSizes(new ArrayList<SelectItem>());
            if (sizes != null)
                for (int i = 0; i < sizes.size(); i++)
                {
                    ProductSize sdef = sizes.get(i);
                    // Label is the description in the user language, else the size code.
                    DescriptionObject dObj = sdef.getDescription(webUser.getLanguage());
                    String description =
                        (dObj != null && dObj.getDescription() != null) ? dObj.getDescription() : sdef.getCode();

                    // With size selection 1 all sizes are plain items; with any other value
                    // standard length sizes get the "option-highlighted" style.
                    if (webUser.getSizeSelection() == 1)
                    {
                        addWearerInventoryForm.getSizes().add(new SelectItem(sdef.getID(), description));
                    }
                    else
                    {
                        if (sdef.isStandardLength())
                        {

                            addWearerInventoryForm.getSizes().add(new HighlightedAbsSelectItem("option-highlighted", sdef
                                .getID(), sdef.getID(), description));
                        }
                        else
                        {
                            addWearerInventoryForm.getSizes().add(new SelectItem(sdef.getID(), description));
                        }
                    }

                    // The first size becomes the selection, so a new product always starts on its
                    // first size; if sizes is null the previous size ID stays selected.
                    if (i == 0)
                        addWearerInventoryForm.setSelectedSizeID(sdef.getID());
                }
            // Must follow the size choice, because finishing methods, default emblem and standard
            // inventory depend on the selected size.
            refreshFinishingMethod();

            // refresh modification
            ArrayList<ProductModificationGroup> mgList =
                ProxyAppServer.getInstance().getProductMgr()
                    .getAllModificationGroupsForProduct(addWearerInventoryForm.getSelectedProductID(), false);
            // Only the three labels are cleared here; a modification list is rebuilt only when the
            // product has a group at that position.
            addWearerInventoryForm.setModGroupLabel1Desc(null);
            addWearerInventoryForm.setModGroupLabel2Desc(null);
            addWearerInventoryForm.setModGroupLabel3Desc(null);
            ArrayList<Modification> modifications;
            Iterator<Modification> it = null;
            // Position 0, 1 and 2 of the group list fill the first, second and third modification
            // combo, asking for groups with sequence 1, 2 and 3.
            for (int i = 0; i < mgList.size(); i++)
            {
                switch (i)
                {
                    case 0:
                    {
                        addWearerInventoryForm
                            .setModGroupLabel1Desc(getModificationGroupCode(mgList, 1, webUser.getLanguage()));
                        // prepareMLCollection gets the user language and the plant language and
                        // sorts by code; the plant must be in the session.
                        modifications =
                            WEBUtilities.prepareMLCollection(ProxyAppServer.getInstance().getProductMgr()
                                .getModificationsOfProduct(addWearerInventoryForm.getSelectedProductID(), 1, true, -1),
                                webUser.getLanguage(), plantApp.getLanguage(), "code");
                        addWearerInventoryForm.setMod1(new ArrayList<SelectItem>());
                        if (modifications != null && modifications.size() > 0)
                        {
                            it = modifications.iterator();
                            while (it.hasNext())
                            {
                                Modification w = it.next();
                                // Modification item values are the ID as a String, unlike products
                                // and sizes, whose values are long IDs.
                                String ID = String.valueOf(w.getID());
                                // Modifications without a description are left out of the combo.
                                if (w.getStrDescription() != null)
                                    addWearerInventoryForm.getMod1().add(new SelectItem(ID, w.getStrDescription()));
                            }
                        }
                        break;
                    }
                    case 1:
                    {
                        addWearerInventoryForm
                            .setModGroupLabel2Desc(getModificationGroupCode(mgList, 2, webUser.getLanguage()));
                        modifications =
                            WEBUtilities.prepareMLCollection(ProxyAppServer.getInstance().getProductMgr()
                                .getModificationsOfProduct(addWearerInventoryForm.getSelectedProductID(), 2, true, -1),
                                webUser.getLanguage(), plantApp.getLanguage(), "code");
                        addWearerInventoryForm.setMod2(new ArrayList<SelectItem>());
                        if (modifications != null && modifications.size() > 0)
                        {
                            it = modifications.iterator();
                            while (it.hasNext())
                            {
                                Modification w = it.next();
                                String ID = String.valueOf(w.getID());
                                if (w.getStrDescription() != null)
                                    addWearerInventoryForm.getMod2().add(new SelectItem(ID, w.getStrDescription()));
                            }
                        }
                        break;
                    }
                    case 2:
                    {
                        addWearerInventoryForm
                            .setModGroupLabel3Desc(getModificationGroupCode(mgList, 3, webUser.getLanguage()));
                        modifications =
                            WEBUtilities.prepareMLCollection(ProxyAppServer.getInstance().getProductMgr()
                                .getModificationsOfProduct(addWearerInventoryForm.getSelectedProductID(), 3, true, -1),
                                webUser.getLanguage(), plantApp.getLanguage(), "code");
                        addWearerInventoryForm.setMod3(new ArrayList<SelectItem>());
                        if (modifications != null && modifications.size() > 0)
                        {
                            it = modifications.iterator();
                            while (it.hasNext())
                            {
                                Modification w = it.next();
                                String ID = String.valueOf(w.getID());
                                if (w.getStrDescription() != null)
                                    addWearerInventoryForm.getMod3().add(new SelectItem(ID, w.getStrDescription()));
                            }
                        }
                        break;
                    }
                }
            }
        }
        catch (Exception t)
        {
            // The stack trace goes to the servlet log and the message to the user; nothing is
            // rethrown.
            MainServlet.LogStackTrace(t);
            WEBUtilities.handleException("Refresh size combo box", t, FacesContext.getCurrentInstance());
        }

    }

    /**
     * Returns the code of the first group whose sequence number matches, e.g. sequence 2 gives the
     * code of the group numbered 2 wherever it sits in the list; an empty or null list or no match
     * gives "".
     */
    private String getModificationGroupCode(ArrayList<ProductModificationGroup> groups, int sequence, Language language)
    {
        if (groups == null || groups.size() == 0)
            return "";

        Iterator<ProductModificationGroup> it = groups.iterator();
        while (it.hasNext())
        {
            ProductModificationGroup pmg = it.next();
            if (pmg.getSequenceNumber() == sequence)
                return pmg.getCode();
        }
        return "";
    }

    /**
     * Fills finishing methods, default emblem, standard quantities, emblem list and minimum
     * inventory for the selected product and size, then resets field visibility; refreshSizes and
     * changeSize call it.
     */
    public void refreshFinishingMethod()
    {
        // Emblems are shown by default and hidden again below only when the customer has no emblem
        // template with a description.
        addWearerInventoryForm.setHiddenEmblems(false);
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = ProxyAppServer.getInstance();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        Customer customer = (Customer) session.getAttribute("customer");
        WearerEmployment wEmp = getWearerEmployment();

        long productID = addWearerInventoryForm.getSelectedProductID();
        long sizeID = addWearerInventoryForm.getSelectedSizeID();
        try
        {
            ArrayList<ProductFinishingMethod> finMeths = null;
            // A size ID of -1 (no size chosen) skips the lookup and leaves an empty finishing
            // method combo.
            if (sizeID > -1)
            {
                finMeths =
                    proxyAppServer.getProductMgr()
                        .getFinishingMethodsForWeb(customer.getID(), productID, sizeID, webUser.getLanguage().getID());
            }
            addWearerInventoryForm.setFinMethods(new ArrayList<SelectItem>());
            if (finMeths != null)
                for (int i = 0; i < finMeths.size(); i++)
                {
                    FinishingMethod finMeth = finMeths.get(i);
                    DescriptionObject dObj = finMeth.getDescription(webUser.getLanguage());
                    String description =
                        (dObj != null && dObj.getDescription() != null) ? dObj.getDescription() : finMeth.getCode();
                    addWearerInventoryForm.getFinMethods().add(new SelectItem(finMeth.getID(), description));
                    // The first finishing method becomes the selection; with an empty list the
                    // previous finishing method ID stays.
                    if (i == 0)
                        addWearerInventoryForm.setSelectedFinMethodID(finMeth.getID());
                }

            // Same function rule as in loadWearerInventory: no function or ID 0 gives -1, but
            // setting 2 is not applied here.
            long wfId = wEmp.getWearerFunction() == null ? -1 : wEmp.getWearerFunction().getID();
            if (wfId == 0)
                wfId = -1;

            EmblemTemplate et = proxyAppServer.getGarmentMgr().getDefaultEmblemTemplate(customer.getID(), wfId, productID, sizeID);
            // The default emblem replaces any earlier emblem choice, or -1 when the server has
            // none.
            addWearerInventoryForm.setSelectedEmblemID(et == null ? -1 : et.getID());

            // With functions in use the standard inventory of function and product sets changes
            // per week and max inventory; without a match both keep their values.
            if (customer.getCustomerInternetOptions().isGarmentsUseFunctions())
            {
                StandardInventory si =
                    (StandardInventory) proxyAppServer.getGarmentMgr().getStandardInventory(wfId, productID);
                if (si != null)
                {
                    addWearerInventoryForm.setChangesPerWeek(si.getChangesPerWeek());
                    addWearerInventoryForm.setMaxInventory(si.getPutInUse());
                }
            }
            // all emblem templates of the customer
            SelectionCriteria sc = new SelectionCriteria();
            // Lists all emblem templates of the customer, not only those of the product; templates
            // without description are skipped.
            sc.addCondition("customer", 1, customer.getID(), 9);
            ArrayList<EmblemTemplate> emblemsObjects =
                proxyAppServer.getGarmentMgr().getAllEmblemTemplatesInfo(sc);
            addWearerInventoryForm.setEmblems(new ArrayList<SelectItem>());
            if (emblemsObjects != null && emblemsObjects.size() > 0)
            {
                Iterator<EmblemTemplate> it = emblemsObjects.iterator();
                while (it.hasNext())
                {
                    EmblemTemplate w = it.next();
                    String ID = String.valueOf(w.getID());
                    if (w.getDescription() != null)
                        addWearerInventoryForm.getEmblems().add(new SelectItem(ID, w.getDescription()));
                }
            }

            if (addWearerInventoryForm.getEmblems() == null || addWearerInventoryForm.getEmblems().size() == 0)
            {
                addWearerInventoryForm.setHiddenEmblems(true);
            }

            // With outstanding work orders for this employment, product and size, the minimum
            // equals the max inventory, e.g. max 4 gives min 4, so the page cannot lower the
            // quantity; otherwise the minimum is 0.
            if (proxyAppServer.getGarmentMgr()
                .existsOutstandingWorkOrders(wEmp.getID(), productID, sizeID, -1))
            {
                addWearerInventoryForm.setMinValueInventory(addWearerInventoryForm.getMaxInventory());
            }
            else
            {
                addWearerInventoryForm.setMinValueInventory(0);
            }

            // Runs last, because the billing method branch needs the product, size and finishing
            // method chosen above.
            setVisibilityForMaxInventoryandChangesPerWeek();
        }
        catch (Exception t)
        {
            MainServlet.LogStackTrace(t);
            WEBUtilities.handleException("Display wearer inventory form", t, facesContext);
        }

    }

    /**
     * Updates the budget value
     */
    public void refreshBudgetValue()
    {
        try
        {
            // The product list entry is found by product, size, finishing method and the wearer's
            // customer, so the wearer must be set; a null result leaves the old budget value.
            ProductListPerCustomer plpc =
                ProxyAppServer.getInstance().getCustomerMgr()
                    .loadPLPForWeb(addWearerInventoryForm.getSelectedProductID(),
                        addWearerInventoryForm.getSelectedSizeID(), addWearerInventoryForm.getSelectedFinMethodID(),
                        getWearer().getCustomer().getID());
            // Modifications are disabled only with wearer budgets on and an entry found: for
            // automatic sales when sales do not allow them, otherwise when rent does not allow
            // them.
            if (plpc != null)
            {
                addWearerInventoryForm.setBudgetValue(plpc.getWearerGarmentsBudgetValue());
            }
            // check if the modifications are disabled

            addWearerInventoryForm.setModificationsDisabled(isWearerGarmentBudget() && plpc != null
                && (plpc.isAutomaticSales() && !plpc.isAllowModificationsForSales() || !plpc.isAutomaticSales()
                    && !plpc.isAllowModificationsForRent()));
        }
        catch (Exception thr)
        {
            // Failures are only logged; the page gets no message and keeps its old values.
            MainServlet.LogStackTrace(thr);
        }
    }

    /**
     * Starts with both fields shown and editable, then hides or disables at most one of them from
     * two session settings, unless default inventories of the function lock both.
     */
    public void setVisibilityForMaxInventoryandChangesPerWeek()
    {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        ProxyAppServer proxyAppServer = ProxyAppServer.getInstance();

        Customer customer = (Customer) session.getAttribute("customer");
        // by default show and enable both changes per week and max inventory
        addWearerInventoryForm.setHiddenChangesPerWeek(false);
        addWearerInventoryForm.setHiddenMaxInventory(false);
        addWearerInventoryForm.setChangesPerWeekDisabled(false);
        addWearerInventoryForm.setMaxInventoryDisabled(false);

        // Stored in the field for isTriggerDisabled; the unboxing needs the attribute in the
        // session.
        changesWeekRelatedtoMax =
            (Integer) session.getAttribute("systemSettingForChangesWeekRelatedtoMax");
        triggerDisabled = changesWeekRelatedtoMax > 1;

        int chgMaxEditableOnWeb = (Integer) session.getAttribute("systemSettingCHGMAXEDITABLEONWEB");
        boolean allowChangeQTY = (Boolean) session.getAttribute("ALLOWCHANGEQTYDEFAULTINV");
        // True only when the employment has a function with a non-empty list of default
        // inventories.
        boolean wearerHasFunctionWithDefaultInventories =
            getWearerEmployment() != null && getWearerEmployment().getWearerFunction() != null
                && getWearerEmployment().getWearerFunction().getDefaultInventories() != null
                && !getWearerEmployment().getWearerFunction().getDefaultInventories().isEmpty();
        try
        {
            // if allowChangeQTY -> editable the 2 fields
            if (!allowChangeQTY && wearerHasFunctionWithDefaultInventories)
            {
                // Without permission to change default quantities, a function with default
                // inventories makes both fields read only.
                addWearerInventoryForm.setMaxInventoryDisabled(true);
                addWearerInventoryForm.setChangesPerWeekDisabled(true);
            }
            else
            {
                // first case
                if (chgMaxEditableOnWeb == 0 && changesWeekRelatedtoMax == 1)
                {
                    // Pairs with related setting 3, and pair (0,1), keep the defaults: both fields
                    // stay shown and editable.
                    addWearerInventoryForm.setMaxInventoryDisabled(false);
                    addWearerInventoryForm.setChangesPerWeekDisabled(false);
                }
                // second case
                else if (chgMaxEditableOnWeb == 0 && changesWeekRelatedtoMax == 2)
                {
                    // Related setting 2 makes changes per week equal to max inventory, and with
                    // editable settings 0 and 2 the changes field is hidden.
                    addWearerInventoryForm.setHiddenChangesPerWeek(true);
                }
                // third case
                else if (chgMaxEditableOnWeb == 0 && changesWeekRelatedtoMax == 3)
                {
                    addWearerInventoryForm.setMaxInventoryDisabled(false);
                    addWearerInventoryForm.setChangesPerWeekDisabled(false);
                }
                // fourth case
                else if (chgMaxEditableOnWeb == 1 && changesWeekRelatedtoMax == 1)
                {
                    // Pair (1,1) disables max inventory while changes per week stays editable;
                    // changeChangesPerWeek then derives the max.
                    addWearerInventoryForm.setMaxInventoryDisabled(true);
                }
                // fifth case
                else if (chgMaxEditableOnWeb == 1 && changesWeekRelatedtoMax == 2)
                {
                    addWearerInventoryForm.setHiddenMaxInventory(true);
                }
                // sixth case
                else if (chgMaxEditableOnWeb == 1 && changesWeekRelatedtoMax == 3)
                {
                    addWearerInventoryForm.setMaxInventoryDisabled(false);
                    addWearerInventoryForm.setChangesPerWeekDisabled(false);
                }
                // seventh case
                else if (chgMaxEditableOnWeb == 2 && changesWeekRelatedtoMax == 1)
                {
                    // Pair (2,1) disables changes per week while max inventory stays editable;
                    // changeMaxInventory then derives it.
                    addWearerInventoryForm.setChangesPerWeekDisabled(true);
                }
                // eighth case
                else if (chgMaxEditableOnWeb == 2 && changesWeekRelatedtoMax == 2)
                {
                    addWearerInventoryForm.setHiddenChangesPerWeek(true);
                }
                // nineth case
                else if (chgMaxEditableOnWeb == 2 && changesWeekRelatedtoMax == 3)
                {
                    addWearerInventoryForm.setMaxInventoryDisabled(false);
                    addWearerInventoryForm.setChangesPerWeekDisabled(false);
                }
                else if (addWearerInventoryForm.getSelectedProductID() > 0 && addWearerInventoryForm.getSelectedSizeID() > 0
                    && addWearerInventoryForm.getSelectedFinMethodID() > 0)
                {
                    // Editable settings outside 0 to 2, e.g. 3, reach this branch only when
                    // product, size and finishing method are all chosen; the billing method of
                    // that product line then decides.
                    int billingMethod =
                        proxyAppServer.getProductMgr()
                            .getPLPCBillingMethod(customer.getID(), +addWearerInventoryForm.getSelectedProductID(),
                                addWearerInventoryForm.getSelectedSizeID(), addWearerInventoryForm.getSelectedFinMethodID());
                    // setting 3: depends on the product billing method
                    if (chgMaxEditableOnWeb == 3 && changesWeekRelatedtoMax == 1
                        && billingMethod == 1)
                    {
                        // Example: editable 3, related 1, billing method 1 disables max inventory;
                        // any other billing method disables changes per week instead.
                        addWearerInventoryForm.setMaxInventoryDisabled(true);
                    }
                    else if (chgMaxEditableOnWeb == 3 && changesWeekRelatedtoMax == 1
                        && billingMethod != 1)
                    {
                        addWearerInventoryForm.setChangesPerWeekDisabled(true);
                    }
                    else if (chgMaxEditableOnWeb == 3 && changesWeekRelatedtoMax == 2
                        && billingMethod != 1)
                    {
                        // With related 2, billing method 1 hides max inventory and any other
                        // method hides changes per week; related 3 changes nothing here.
                        addWearerInventoryForm.setHiddenChangesPerWeek(true);
                    }
                    else if (chgMaxEditableOnWeb == 3 && changesWeekRelatedtoMax == 2
                        && billingMethod == 1)
                    {
                        addWearerInventoryForm.setHiddenMaxInventory(true);
                    }

                }
            }
        }
        catch (Exception t)
        {
            MainServlet.LogStackTrace(t);
            WEBUtilities.handleException("setVisibilityForMaxInventoryandChangesPerWeek", t,
                FacesContext.getCurrentInstance());
        }

    }

    /**
     * Keeps changes per week in step with a new max inventory according to the session setting.
     */
    public void changeMaxInventory()
    {

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        int systemSettingForChangesWeekRelatedtoMax 
            = (Integer) session.getAttribute("systemSettingForChangesWeekRelatedtoMax");
        if (systemSettingForChangesWeekRelatedtoMax == 1){
            // With setting 1 a max of 1 or 2 gives 1 change, 0 gives 0, and above that the integer
            // division halves max minus one, e.g. max 7 gives 3 and max 8 gives 7/2 = 3.
            if(addWearerInventoryForm.getMaxInventory()==1 || addWearerInventoryForm.getMaxInventory()==2)
                addWearerInventoryForm.setChangesPerWeek(1);
            else if(addWearerInventoryForm.getMaxInventory() == 0)
                addWearerInventoryForm.setChangesPerWeek(0);
            else
                addWearerInventoryForm.setChangesPerWeek(Math.round((addWearerInventoryForm.getMaxInventory()-1)/2));
            }
        else if(systemSettingForChangesWeekRelatedtoMax == 2)
            addWearerInventoryForm.setChangesPerWeek(addWearerInventoryForm.getMaxInventory());
        
        // Any change of the max shows the create order button again.
        addWearerInventoryForm.setShowCreateOrderButtonForEditMode(true);
    }

    /**
     * Reverse of changeMaxInventory: with setting 1 and an editable setting other than 0, max
     * becomes twice the changes plus one, e.g. 3 changes give max 7, which changeMaxInventory
     * turns back into 3.
     */
    public void changeChangesPerWeek()
    {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        int systemSettingForChangesWeekRelatedtoMax = (Integer) session.getAttribute("systemSettingForChangesWeekRelatedtoMax");
        // Read on each call; with setting 2 max simply equals the changes per week.
        int systemSettingCHGMAXEDITABLEONWEB =(Integer)session.getAttribute("systemSettingCHGMAXEDITABLEONWEB");

        if (systemSettingForChangesWeekRelatedtoMax == 1 && systemSettingCHGMAXEDITABLEONWEB != 0)
            addWearerInventoryForm.setMaxInventory(addWearerInventoryForm.getChangesPerWeek() * 2 + 1);
        else if (systemSettingForChangesWeekRelatedtoMax == 2)
            addWearerInventoryForm.setMaxInventory(addWearerInventoryForm.getChangesPerWeek());
    }

    /**
     * The session attribute must be present, since a null Boolean fails on unboxing.
     */
    public boolean isWearerGarmentBudget()
    {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        return (Boolean) session.getAttribute("wearerGarmentsBudget");
    }

    /**
     * Both the wearer budget setting and the user's permission value 1 are needed.
     */
    public boolean isAllowWearerGarmentBudgetTrans()
    {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");
        return (Boolean) session.getAttribute("wearerGarmentsBudget")
            && webUser.getAllowCreateBudgetTransactions() == 1;
    }

    /**
     * Splits the wearer's full name at single spaces: the first part becomes first name and the
     * last part search name, e.g. "A B C" gives "A" and "C", a single word fills both.
     */
    public void fillDefaultName()
    {

        if (getWearer().getFullName() != null && !getWearer().getFullName().equals(""))
        {
            String[] names = getWearer().getFullName().split(" ");
            // A name of only spaces splits into no parts, so the else branch copies the full name
            // into both fields unchanged.
            if (names.length > 0)
            {
                getWearer().setFirstName(names[0]);
                getWearer().setSearchName(names[names.length - 1]);
            }
            else
            {
                getWearer().setFirstName(getWearer().getFullName());
                getWearer().setSearchName(getWearer().getFullName());
            }
        }
        else
        {
            // A null or empty full name clears both fields.
            getWearer().setFirstName("");
            getWearer().setSearchName("");
        }
    }

    /**
     * Returns the earliest active date of the listed lines that lies after today, or null when no
     * line starts in the future.
     */
    public java.sql.Date getFutureDate()
    {
        // Today is truncated to the day, so a line starting today does not count as future.
        java.sql.Date today = ABSUtil.getTruncSysdate();
        java.sql.Date date = null;
        if (wearerInventoryList != null)
        {

            for (int i = 0; i < wearerInventoryList.size(); i++)
            {
                WearerInventory wearerInv = wearerInventoryList.get(i);
                // Only dates strictly after today are considered; among them a smaller date
                // replaces the current one, e.g. tomorrow beats next week.
                if (ABSUtil.compareSQLDates(wearerInv.getDateActive(), today) > 0)
                {

                    if (date == null)
                    {
                        date = wearerInv.getDateActive();
                    }
                    else if (ABSUtil.compareSQLDates(wearerInv.getDateActive(), date) < 0)
                    {
                        date = wearerInv.getDateActive();
                    }
                }
            }
        }
        return date;
    }

    /**
     * Returns the label of the first item whose value equals id, or "" when none does; since
     * product values are Long and modification values String, the id must have the same type to
     * match.
     */
    private <T> String getLbl(T id, List<SelectItem> items)
    {
        for (SelectItem si : items)
            if (si.getValue() != null && si.getValue().equals(id))
                return si.getLabel();
        return "";
    }

    /**
     * Navigate to wearer search page
     */
    public void navigateToWearersPage()
    {
        UtilsController.navigateFromPage("/pages/garment/searchWearer");
    }

    public AddWearerInventoryForm getAddWearerInventoryForm()
    {
        return addWearerInventoryForm;
    }

    public void setAddWearerInventoryForm(AddWearerInventoryForm addWearerInventoryForm)
    {
        this.addWearerInventoryForm = addWearerInventoryForm;
    }

    /**
     * Only the add wearer page leads back to the wearer search; from any other page nothing
     * happens.
     */
    @Override
    public void navigateToPreviousPage()
    {
        if (getCurrentPage().equals("/pages/garment/addWearer"))
            UtilsController.navigateFromPage("/pages/garment/searchWearer");
    }

    /**
     * Validates dates and budget, copies the selection into the form's current line, then updates
     * it or adds a new line; returns false after putting a message on the page.
     */
    public boolean saveWearerInventory(boolean createWorkOrder, boolean resetInventory)
    {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = ProxyAppServer.getInstance();
        WearerEmployment wEmp = getWearerEmployment();

        // The discount credit sent with every update and add is always 0.
        int disCredit = 0;

        // Worked out before the save changes anything: in mode 102 a line whose product and size
        // may still change goes to the add branch below.
        boolean isProductSizeEditable = addWearerInventoryForm.getEditMode() == 102
            && canChangeProductSize();

        // An empty end date counts as open ended and becomes the ABS maximum date.
        if (addWearerInventoryForm.getEndDate() == null)
        {
            addWearerInventoryForm.setEndDate(ABSUtil.getABSMaxDate());
        }

        MainServlet.LogInfo(" Save Inventory : StartDate : " + addWearerInventoryForm.getStartDate() + " : EndDate : "
            + addWearerInventoryForm.getEndDate());

        java.sql.Date stDate = new java.sql.Date(addWearerInventoryForm.getStartDate().getTime());
        java.sql.Date endDate = new java.sql.Date(addWearerInventoryForm.getEndDate().getTime());

        // A start date after the end date stops the save with an error message; equal dates pass.
        if (ABSUtil.compareSQLDates(stDate, endDate) > 0)
        {
            MainServlet.LogInfo(" Error in Date Compare StartDate greater than EndDate");
            FacesMessage messages =
                new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("error.monthdefinition.dates"), null);
            FacesContext.getCurrentInstance().addMessage(null, messages);
            return false;
        }

        // Needed budget is the per-garment budget value times the max inventory, e.g. 12 times 5
        // gives 60.
        int costs = addWearerInventoryForm.getBudgetValue() * addWearerInventoryForm.getMaxInventory();
        if (isWearerGarmentBudget())
        {
            try
            {
                long[] budget =
                    (long[]) proxyAppServer.getGarmentMgr().getWearerActualBudget(wEmp.getID(),
                        ABSUtil.fromDateToLong(new java.sql.Date(System.currentTimeMillis())),
                        ABSUtil.fromDateToLong(new java.sql.Date(System.currentTimeMillis())));
                // Available budget is the second element minus the third of the array the server
                // returns for today; with 100 and 50 it is 50, and 50 - 60 < 0 rejects the example
                // above.
                int availableBudget = (int) (budget[1] - budget[2]);
                if (availableBudget - costs < 0)
                {
                    MainServlet.LogInfo(" The needed budget exceeds the available budget, Please amend the entry!");
                    String messageText =
                        Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication()
                            .getMessageBundle(), "error.wearerInventory.budgetExcedeed1", null, FacesContext
                            .getCurrentInstance().getViewRoot().getLocale())
                            + " "
                            + costs
                            + " "
                            + Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication()
                                .getMessageBundle(), "error.wearerInventory.budgetExcedeed2", null, FacesContext
                                .getCurrentInstance().getViewRoot().getLocale())
                            + " "
                            + availableBudget
                            + " "
                            + Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication()
                                .getMessageBundle(), "error.wearerInventory.budgetExcedeed3", null, FacesContext
                                .getCurrentInstance().getViewRoot().getLocale());
                    FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_ERROR, messageText, null);
                    FacesContext.getCurrentInstance().addMessage(null, messages);
                    return false;
                }

            }
            catch (Exception e)
            {
                MainServlet.LogStackTrace(e);
                WEBUtilities.handleException("Get Actual Budget for Wearer Inventory", e, facesContext);
                return false;
            }
        }

        try
        {
            // A save without a current line creates an empty one, so updateWearerInventory and the
            // logging below have a line to work on.
            if (addWearerInventoryForm.getCurrentWearerInventory() == null)
            {
                addWearerInventoryForm.setCurrentWearerInventory(new WearerInventory());
            }

            // Must run before the save calls, because logging reads the product of the current
            // line that this step sets.
            updateWearerInventory();

            // The line is updated in place only if it already has an ID, the tab view is neither
            // 103 nor 104, and product and size are not open for change; all other cases add a new
            // line.
            if (addWearerInventoryForm.getCurrentWearerInventory().getID() > 0
                && (currentAddWearerInventoryTabView != 104)
                && (currentAddWearerInventoryTabView != 103)
                && !isProductSizeEditable)
            {
                proxyAppServer.getGarmentMgr().updateWearerInventory(
                    addWearerInventoryForm.getCurrentWearerInventory().getID(),
                    addWearerInventoryForm.getSelectedEmblemID(), addWearerInventoryForm.getChangesPerWeek(),
                    addWearerInventoryForm.getMaxInventory(), addWearerInventoryForm.getRemark(), true, disCredit,
                    ABSUtil.fromDateToLong(stDate), ABSUtil.fromDateToLong(endDate),
                    addWearerInventoryForm.getSelectedMod1ID(), addWearerInventoryForm.getSelectedMod2ID(),
                    addWearerInventoryForm.getSelectedMod3ID(), addWearerInventoryForm.getSelectedSizeID());
                // The web user action is logged with wearer number, full name and product code.
                Utils.logWebUserAction(WebEventType.INVENTORY_EDIT, wEmp.getWearer().getWearerNumber() + " "
                    + wEmp.getWearer().getFullName() + " "
                    + addWearerInventoryForm.getCurrentWearerInventory().getProduct().getCode());

            }
            else
            {
                long id =
                    proxyAppServer.getGarmentMgr().addWearerInventory(wEmp.getID(),
                        addWearerInventoryForm.getSelectedProductID(), addWearerInventoryForm.getSelectedSizeID(),
                        addWearerInventoryForm.getSelectedFinMethodID(), addWearerInventoryForm.getSelectedEmblemID(),
                        addWearerInventoryForm.getChangesPerWeek(), addWearerInventoryForm.getMaxInventory(),
                        addWearerInventoryForm.getRemark(), true, disCredit, ABSUtil.fromDateToLong(stDate),
                        ABSUtil.fromDateToLong(endDate), addWearerInventoryForm.getSelectedMod1ID(),
                        addWearerInventoryForm.getSelectedMod2ID(), addWearerInventoryForm.getSelectedMod3ID());
                Utils.logWebUserAction(WebEventType.INVENTORY_ADD, wEmp.getWearer().getWearerNumber() + " "
                    + wEmp.getWearer().getFullName() + " "
                    + addWearerInventoryForm.getCurrentWearerInventory().getProduct().getCode());
                // The new ID overwrites the old one in the current line;
                // saveWearerInventoryAfterChecks keeps the old ID to link both lines.
                addWearerInventoryForm.getCurrentWearerInventory().setID(id);
            }

            // The saved line is taken out of the list by ID, at most once, so the list does not
            // show it twice next to the form.
            if (getWearerInventoryList() != null && getWearerInventoryList().size() > 0)
            {
                for (int i = 0; i < getWearerInventoryList().size(); i++)
                {
                    WearerInventory wi = getWearerInventoryList().get(i);
                    if (wi.getID() == addWearerInventoryForm.getCurrentWearerInventory().getID())
                    {
                        getWearerInventoryList().remove(i);
                        break;
                    }
                }
            }

            if (wearerInventoryList == null)
                wearerInventoryList = new ArrayList<>();
            // The list is never left null after a successful save.
            return true;

        }
        catch (Exception thr)
        {
            MainServlet.LogStackTrace(thr);
            WEBUtilities.handleException("Save Wearer Inventory", thr, facesContext);
            return false;
        }

    }

    /**
     * Saves the line of the form; a change of style or size first passes the checks for replace, whose dialogs
     * let the user go on or stop
     */
    public void saveWearerInventoryLine(boolean createWorkOrder)
    {
        // In modes 103 and 104 a failed check has already opened a dialog, so the save stops here.
        if ((addWearerInventoryForm.getEditMode() == 103 || addWearerInventoryForm.getEditMode() == 104) && !peformChecksForReplace())
            return;
        saveWearerInventoryAfterChecks(createWorkOrder);
    }

    /**
     * Saves the line, which replaces the line that was changed, and shows the wearer's lines again, with the saved
     * one, and the form for a new line
     */
    public void saveWearerInventoryAfterChecks(boolean createWorkOrder)
    {
        // Read before the save, because an add overwrites the ID of the current line.
        long changedID = addWearerInventoryForm.getCurrentWearerInventory().getID();
        if (saveWearerInventory(createWorkOrder, false))
        {
            long savedID = addWearerInventoryForm.getCurrentWearerInventory().getID();
            if (changedID > 0 && savedID != changedID)
                ProxyAppServer.getInstance().getGarmentMgr().replaceWearerInventory(changedID, savedID);
            Utils.addGlobalInfoMessage("message.dataSaved");
            // The list is read again through the form for the employment, then the form is cleared
            // for the next line.
            setWearerInventoryList(addWearerInventoryForm.inventoryOf(getWearerEmployment()));
            newWearerInventoryLine();
        }
    }

    /**
     * Opens the form for a new line on the product shown first, with its sizes, finishing methods, emblems and budget value
     */
    public void newWearerInventoryLine()
    {
        // Reset must come first: it sets the selected product to -1, so the load lists every
        // product and may choose a default.
        resetWearerInventory();
        loadWearerInventory();
        // With an empty combo no product is selected and the budget value stays at the 0 from the
        // reset.
        if (!addWearerInventoryForm.getProducts().isEmpty())
        {
            // the load has already brought the sizes of a default product
            if (addWearerInventoryForm.getSelectedProductID() == -1)
            {
                // Without a default product the first combo entry is taken; its value is the Long
                // product ID set by the load.
                addWearerInventoryForm.setSelectedProductID((Long) addWearerInventoryForm.getProducts().get(0).getValue());
                refreshSizes();
            }
            refreshBudgetValue();
        }
    }

    /**
     * A new product brings its sizes and, with the first size, its finishing methods, emblems and budget value
     */
    public void changeProduct()
    {
        // The budget lookup uses the first size and finishing method picked by refreshSizes.
        refreshSizes();
        refreshBudgetValue();
    }

    /**
     * A new size brings its finishing methods, emblems and budget value
     */
    public void changeSize()
    {
        // Finishing methods, emblem and quantities are tied to the size, so they are loaded again
        // before the budget value.
        refreshFinishingMethod();
        refreshBudgetValue();
    }

    /**
     * Copies the combo choices into the current line: product from originalProducts, size as a new
     * SizeDefinition from originalSizes, and finishing method by ID.
     */
    public void updateWearerInventory()
    {
        // product
        if (addWearerInventoryForm.getOriginalProducts() != null)
        {
            // A selected ID with no matching product leaves the line's product as it was.
            for (Product p : addWearerInventoryForm.getOriginalProducts())
                if (p.getID() == addWearerInventoryForm.getSelectedProductID())
                    addWearerInventoryForm.getCurrentWearerInventory().setProduct(p);
        }

        // size
        if (addWearerInventoryForm.getOriginalSizes() != null)
        {
            for (ProductSize s : addWearerInventoryForm.getOriginalSizes())
                if (s.getID() == addWearerInventoryForm.getSelectedSizeID())
                {
                    // Only ID, code and description are copied into the new size definition of the
                    // line.
                    SizeDefinition sz = new SizeDefinition(s.getID());
                    sz.setCode(s.getCode());
                    sz.setDescription(s.getStrDescription());
                    addWearerInventoryForm.getCurrentWearerInventory().setSizeDefinition(sz);
                }
        }

        // Set even when no finishing method is chosen, then with ID -1.
        addWearerInventoryForm.getCurrentWearerInventory().setFinishingMethod(
            new FinishingMethod(addWearerInventoryForm.getSelectedFinMethodID()));
    }

    /**
     * Clears the form for a new line: every ID -1, numbers 0, texts empty, dates today and ABS
     * maximum.
     */
    public void resetWearerInventory()
    {
        addWearerInventoryForm.setSelectedEmblemID(-1);
        addWearerInventoryForm.setSelectedFinMethodID(-1);
        addWearerInventoryForm.setSelectedMod1ID(-1);
        addWearerInventoryForm.setSelectedMod2ID(-1);
        addWearerInventoryForm.setSelectedMod3ID(-1);
        addWearerInventoryForm.setSelectedProductID(-1);
        addWearerInventoryForm.setSelectedSizeID(-1);
        addWearerInventoryForm.setModGroupLabel1Desc("");
        addWearerInventoryForm.setModGroupLabel2Desc("");
        addWearerInventoryForm.setModGroupLabel3Desc("");
        addWearerInventoryForm.setChangesPerWeek(0);
        addWearerInventoryForm.setMaxInventory(0);
        addWearerInventoryForm.setMinValueInventory(0);
        addWearerInventoryForm.setBudgetValue(0);
        addWearerInventoryForm.setRemark("");

        addWearerInventoryForm.setEndDate(ABSUtil.getABSMaxDate());
        addWearerInventoryForm.setStartDate(new Date(System.currentTimeMillis()));

        // A line with ID -1 counts as new, so saveWearerInventory adds it.
        addWearerInventoryForm.setCurrentWearerInventory(new WearerInventory(-1));
        // Mode 101 makes the product and size combos editable and neither label shown.
        addWearerInventoryForm.setEditMode(101);
    }

    /**
     * @return boolean true if all checks are passed for being replaced , otherwise false
     */
    public boolean peformChecksForReplace()
    {

        try
        {
            // Mode 104 starts the message with the change size text and mode 103 with the change
            // style text; other modes leave it empty.
            String modeDescription = "";
            if (addWearerInventoryForm.getEditMode() == 104)
                modeDescription = Utils.translate("app.editinventory.changeSize");
            else if (addWearerInventoryForm.getEditMode() == 103)
                modeDescription = Utils.translate("app.editinventory.changeStyle");

            boolean showWarning = false;
            // Only the first check that applies adds its text: a replace work order, then
            // quantities to be returned, then a work order line, then substitutes.
            if (replaceWorkOrder != null)
            {
                modeDescription =
                    modeDescription + " " + Utils.translate("warning.inventoryReplacement.replaceMessage1");
                showWarning = true;
            }
            else if (addWearerInventoryForm.getCurrentWearerInventory().getQtyToBeReturnedReplacement() > 0)
            {
                modeDescription =
                    modeDescription + " " + Utils.translate("warning.inventoryReplacement.replaceMessage2");
                showWarning = true;
            }
            else
            {
                // The work order line and substitute checks are server calls made only when the
                // earlier checks pass.
                boolean existsWorkOrderLine =
                    ProxyAppServer.getInstance().getContractMgr()
                        .existsWorkOrderLine(addWearerInventoryForm.getCurrentWearerInventory());
                if (existsWorkOrderLine)
                {
                    modeDescription =
                        modeDescription + " " + Utils.translate("warning.inventoryReplacement.replaceMessage3");
                    showWarning = true;
                }
                else
                {
                    boolean hasSubstitutes =
                        ProxyAppServer.getInstance().getGarmentMgr()
                            .hasWearerInventorySubstitutes(addWearerInventoryForm.getCurrentWearerInventory().getID());
                    if (hasSubstitutes)
                    {
                        modeDescription =
                            modeDescription + " " + Utils.translate("warning.inventoryReplacement.replaceMessage4");
                        showWarning = true;
                    }
                }
            }

            // Any of these four findings opens the warning dialog and the save stops for now.
            if (showWarning)
            {
                addWearerInventoryForm.setErrorMessage(modeDescription);
                RequestContext.getCurrentInstance().execute("PF('warningWearerInventoryDlg').show()");
                return false;
            }
            else
            {
                // Checks the line's items in circulation; "A" and "B" each give a message that
                // replaces the mode text, any other value or null lets the checks pass.
                String option =
                    ProxyAppServer.getInstance().getScanMgr()
                        .existsCustomerOwnedOrLeaseItemsInCirculation(addWearerInventoryForm.getCurrentWearerInventory().getID());
                if (option != null)
                {
                    if (option.equals("A"))
                    {
                        modeDescription = Utils.translate("warning.inventoryReplacement.existsOwnedItems");
                        showWarning = true;
                    }

                    else if (option.equals("B"))
                    {
                        modeDescription = Utils.translate("warning.inventoryReplacement.existsLeaseItems");
                        showWarning = true;
                    }

                }

                if (!showWarning)
                    return true;
            }

            // The error dialog differs for modes 104 and 103; in any other mode only the message
            // is set.
            addWearerInventoryForm.setErrorMessage(modeDescription);
            if (addWearerInventoryForm.getEditMode() == 104)
                RequestContext.getCurrentInstance().execute("PF('errorWearerInventoryDlg1').show()");
            else if (addWearerInventoryForm.getEditMode() == 103)
                RequestContext.getCurrentInstance().execute("PF('errorWearerInventoryDlg2').show()");

            return false;

        }
        catch (ServerArchipelException e)
        {
            // Only this server exception is caught; other runtime exceptions reach the caller.
            MainServlet.LogStackTrace(e);
            WEBUtilities.handleException("Checks for replace", e, FacesContext.getCurrentInstance());

            return false;
        }
    }

    public ArrayList<WearerInventory> getWearerInventoryList()
    {
        return wearerInventoryList;
    }

    public void setWearerInventoryList(ArrayList<WearerInventory> wearerInventoryList)
    {
        this.wearerInventoryList = wearerInventoryList;
    }

    public Wearer getWearer()
    {
        return wearer;
    }

    public void setWearer(Wearer wearer)
    {
        this.wearer = wearer;
    }

    public WearerEmployment getWearerEmployment()
    {
        return wearerEmployment;
    }

    public void setWearerEmployment(WearerEmployment wearerEmployment)
    {
        this.wearerEmployment = wearerEmployment;
    }

    /**
     * Fills the form from an existing line; refreshSizes selects the first size and finishing
     * method and the default emblem, so the line's own choices are set again afterwards.
     */
    public void populateForEditMode(WearerInventory inv)
    {
        addWearerInventoryForm.setSelectedProductID(inv.getProduct() != null ? inv.getProduct().getID() : -1);
        addWearerInventoryForm.setChangesPerWeek(inv.getChangesPerWeek());
        addWearerInventoryForm.setMaxInventory(inv.getMaxInventory());
        addWearerInventoryForm.setRemark(inv.getRemark());
        addWearerInventoryForm.setEndDate(inv.getDateInActive());
        addWearerInventoryForm.setStartDate(inv.getDateActive());
        // The line must be current before refreshSizes, since later saves and checks work on it.
        addWearerInventoryForm.setCurrentWearerInventory(inv);
        // refresh sizes and with sizes combo also refreshe finishing methods and emblems
        refreshSizes();
        // refresh budget
        refreshBudgetValue();
        // Missing finishing method, modification, product, size or emblem becomes -1.
        addWearerInventoryForm.setSelectedFinMethodID(inv.getFinishingMethod() != null ? inv.getFinishingMethod().getID()
            : -1);
        addWearerInventoryForm.setSelectedMod1ID(inv.getModification((short) 1) != null ? inv
            .getModification((short) 1).getID() : -1);
        addWearerInventoryForm.setSelectedMod2ID(inv.getModification((short) 2) != null ? inv
            .getModification((short) 2).getID() : -1);
        addWearerInventoryForm.setSelectedMod3ID(inv.getModification((short) 3) != null ? inv
            .getModification((short) 3).getID() : -1);
        addWearerInventoryForm.setSelectedProductID(inv.getProduct() != null ? inv.getProduct().getID() : -1);
        addWearerInventoryForm.setSelectedSizeID(inv.getSizeDefinition() != null ? inv.getSizeDefinition().getID() : -1);

        // The create order button stays hidden until changeMaxInventory shows it.
        addWearerInventoryForm.setShowCreateOrderButtonForEditMode(false);

        // emblem
        addWearerInventoryForm
            .setSelectedEmblemID(inv.getEmblemTemplate() != null ? inv.getEmblemTemplate().getID() : -1);

        // Keeps the starting max so isBtnSaveConfirmOrderDisabled can see whether it was raised.
        initialMaxWearerInventory = inv.getMaxInventory();
    }

    public WorkOrder getReplaceWorkOrder()
    {
        return replaceWorkOrder;
    }

    public void setReplaceWorkOrder(WorkOrder replaceWorkOrder)
    {
        this.replaceWorkOrder = replaceWorkOrder;
    }

    /**
     * Prepares the end date when a product is quit.
     */
    public void initQuitProduct()
    {

        // A line already quit gets back its own inactive date.
        if (addWearerInventoryForm.isProductAlreadyQuit())
        {
            addWearerInventoryForm.setEndDate(addWearerInventoryForm.getCurrentWearerInventory().getDateInActive());
        }
        else
        {
            // Otherwise an empty or open ended end date becomes today; an end date chosen before
            // stays.
            if (addWearerInventoryForm.getEndDate() == null
                || ABSUtil.compareSQLDates(addWearerInventoryForm.getEndDate(), ABSUtil.getABSMaxDate()) == 0)
            {
                addWearerInventoryForm.setEndDate(new Date(System.currentTimeMillis()));
            }
        }

    }

    /**
     * True only when the setting is exactly 1.
     */
    public boolean isSystemSettingShowSupplierProductCodeOne()
    {

        return getSystemSettingShowSupplierProductCode() == 1;
    }

    /**
     * The session attribute must be present, since a null Integer fails on unboxing.
     */
    public int getSystemSettingShowSupplierProductCode()
    {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        return (Integer) session.getAttribute("systemSettingShowSupplierProductCode");
    }

    /**
     * Get Supplier Product Code and description concatenated by product id
     * 
     * @param productID
     */
    public String getSupplierProduct(long productID)
    {
        // On a server error the user sees a message and the method returns "".
        SupplierProduct supplierProduct = null;
        try
        {
            supplierProduct = ProxyAppServer.getInstance().getProductMgr().getSupplierProductForWeb(productID);
        }
        catch (ServerArchipelException e)
        {
            WEBUtilities.handleException("Load supplier product", e, FacesContext.getCurrentInstance());
        }
        if (supplierProduct != null)
        {
            // Joins code and description with one space, e.g. code S1 and description Shirt give
            // "S1 Shirt".
            return supplierProduct.getSupplierProductCode() + " " + supplierProduct.getSupplierProductDescription();
        }
        return "";
    }

    /*
     * Gets the selected product and loads the binary data of its image
     */
    public void loadProductImage()
    {
        // Nothing is loaded when no product is selected or it has no image.
        Product p = addWearerInventoryForm.getSelectedProduct();
        if (p == null || p.getImage() == null)
        {
            // no image to load
        }
        else
        {
            try
            {
                // If text of variables are loaded then load the binary data for images afterwards
                if (p.getImage().getImageData() == null || p.getImage().getImageData().length == 0)
                {
                    // Image data that is null or empty is loaded in full by ID and replaces the
                    // product's image; data already present is kept.
                    Image img = ProxyAppServer.getInstance().getWebPortalMgr().genericLoad(p.getImage().getID(), Image.class);
                    p.setImage(img);
                }
            }
            catch (ServerArchipelException e)
            {
                MainServlet.LogStackTrace(e);
                WEBUtilities.handleException("Load image for product", e, FacesContext.getCurrentInstance());
            }
            return;
        }
    }
    
    /*
     * Streams the size chart PDF of the supplier of the selected product
     */
    public StreamedContent downloadPdf()
    {
        // Returns null when the supplier cannot be found, its file is empty, or a call fails.
        FacesContext facesContext = FacesContext.getCurrentInstance();
        long productId = addWearerInventoryForm.getSelectedProductID();
        Supplier supplier = null;
        try{
            supplier = ProxyAppServer.getInstance().getGarmentMgr().getSupplierInfo(productId);
        }catch(Exception e){
            MainServlet.LogStackTrace(e);
            WEBUtilities.handleException("Get supplier info", e, FacesContext.getCurrentInstance());
        }
        StreamedContent content = null;
        if(supplier != null){
            try
            {
                // The file belongs to the supplier of the selected product, not to the product.
                byte[] output = ProxyAppServer.getInstance().getGarmentMgr().getSizePdfFile(supplier.getID());
                if (output != null && output.length > 0)
                {
                    // The bytes are wrapped in an in-memory stream named SizeChart.pdf with a
                    // download content type.
                    content = new DefaultStreamedContent(new ByteArrayInputStream(output), "application/force-download", "SizeChart.pdf");
                    // Tells JSF the response is complete, so no page is rendered after the
                    // download.
                    facesContext.responseComplete();
                }
            }
            catch (Exception e)
            {
                MainServlet.LogStackTrace(e);
                WEBUtilities.handleException("Download PDF supplier document", e, FacesContext.getCurrentInstance());
            }
        }
        return content;
    }
    
    /**
     * Shows the icon only when the supplier of the selected product has at least one document.
     */
    public boolean isVisiblePdfIcon(){
        // Starts at -1 so a failed count hides the icon.
        int countDocuments = -1;
        try
        {
            long productID = addWearerInventoryForm.getSelectedProductID();
            countDocuments = ProxyAppServer.getInstance().getGarmentMgr().countSupplierDocuments(productID);
        }
        catch (Exception e)
        {
            MainServlet.LogStackTrace(e);
            WEBUtilities.handleException("Is enable the Supplier PDF Icon", e, FacesContext.getCurrentInstance());
        }
        return countDocuments > 0 ? true : false;
    }

    public boolean isTriggerDisabled()
    {
        return triggerDisabled;
    }

    public void setTriggerDisabled(boolean triggerDisabled)
    {
        this.triggerDisabled = triggerDisabled;
    }

    public int getChangesWeekRelatedtoMax()
    {
        return changesWeekRelatedtoMax;
    }

    public void setChangesWeekRelatedtoMax(int changesWeekRelatedtoMax)
    {
        this.changesWeekRelatedtoMax = changesWeekRelatedtoMax;
    }

    /**
     * Computed from the form each time, not from the field of the same name.
     */
    public boolean isBtnSaveConfirmOrderDisabled()
    {
        // Only in mode 102 with product and size locked; in every other case the button stays
        // enabled.
        if(addWearerInventoryForm.getEditMode() == 102 
            && !(addWearerInventoryForm.getEditMode() == 102 && canChangeProductSize()))
        {
                // The button is disabled until the max goes above its starting value, e.g. start
                // 5: max 5 disables, max 6 enables.
                return (initialMaxWearerInventory >= addWearerInventoryForm.getMaxInventory());
        }
        return false;
    }

    public void setBtnSaveConfirmOrderDisabled(boolean btnSaveConfirmOrderDisabled)
    {
        this.btnSaveConfirmOrderDisabled = btnSaveConfirmOrderDisabled;
    }

    /**
     * Shows the product as a label in modes 103 and 104, and in mode 102 when product and size are
     * locked.
     */
    public boolean isProductLblEnabled()
    {
        if ((addWearerInventoryForm.getEditMode() == 102 && !canChangeProductSize())
                || addWearerInventoryForm.getEditMode() == 103
                || addWearerInventoryForm.getEditMode() == 104)
                return true;
            return false;
    }

    /**
     * Shows the product combo in modes 101 and 103, and in mode 102 when product and size may
     * still change; mode 103 shows label and combo together.
     */
    public boolean isProductComboEnabled()
    {
        if ((addWearerInventoryForm.getEditMode() == 102 && canChangeProductSize())
            || addWearerInventoryForm.getEditMode() == 103
            || addWearerInventoryForm.getEditMode() == 101)
            return true;
        return false;
    }

    /**
     * Same rule as the product label: modes 103 and 104, or mode 102 with product and size locked.
     */
    public boolean isSizeLblEnabled()
    {
        if ((addWearerInventoryForm.getEditMode() == 102 && !canChangeProductSize())
            || addWearerInventoryForm.getEditMode() == 103
            || addWearerInventoryForm.getEditMode() == 104)
            return true;
        return false;
    }

    /**
     * Shows the size combo in modes 101, 103 and 104, and in mode 102 when product and size may
     * still change.
     */
    public boolean isSizeComboEnabled()
    {
        if ((addWearerInventoryForm.getEditMode() == 102 && canChangeProductSize())
            || addWearerInventoryForm.getEditMode() == 103
            || addWearerInventoryForm.getEditMode() == 101
            || addWearerInventoryForm.getEditMode() == 104)
            return true;
        return false;
    }
}
