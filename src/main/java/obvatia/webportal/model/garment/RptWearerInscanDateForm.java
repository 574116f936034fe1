/*
 * Holds the criteria for a wearer inscan-date report form. On construction it reads the web user
 * and the current customer from the HTTP session. It decides whether a choice between several
 * customers is offered and fills the customer-independent pick lists. Then it runs
 * customerSelectionChanged once, which turns the current customer-selection mode into a list of
 * customer IDs and reloads the functions, products and product groups for those IDs. When several
 * customers can be chosen, the bean listens to the customer pick list, so each "valueChanged"
 * event repeats that reload. The three output flags are kept so that setting one to true clears
 * the other two.
 */
package obvatia.webportal.model.garment;

import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.WearerFunction;
import obvatia.bl.product.Activity;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.AbsSelectItem;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@ViewScoped
public class RptWearerInscanDateForm extends AbstractBean implements PropertyChangeListener{

	/**
	 * Values of customerSelection. Any value other than MULTIPLE is treated as the current
	 * customer in customerSelectionChanged.
	 */
	public static final int CUSTOMER_SELECTION_CURRENT = 1;
	public static final int CUSTOMER_SELECTION_MULTIPLE = 2;

	/**
	 * Values of printOption. They are separate from the three boolean output flags below and are
	 * not synced with them.
	 */
	public static final int PRINT_REPORT = 1;
	public static final int EXPORT_TO_XLS = 2;
	public static final int EXPORT_TO_CSV = 3;

	/**
	 * Option values offered in showWearersList and stored in showWearers.
	 */
	public static final int SHOW_WEARERS_ALL = 1;
	public static final int SHOW_WEARERS_ONLY_ACTIVE = 2;
	public static final int SHOW_WEARERS_ONLY_INACTIVE = 3;

	private PickListModel<Customer> customerPickListModel = new PickListModel<Customer>();
	private PickListModel<Product> productPickListModel = new PickListModel<Product>();
	protected PickListModel<CostCenter> costCenterPickListModel = new PickListModel<CostCenter>();
	protected PickListModel<Department> departmentPickListModel = new PickListModel<Department>();
	protected PickListModel<DeliveryPoint> deliveryPointPickListModel = new PickListModel<DeliveryPoint>();
	protected PickListModel<WearerFunction> functionPickListModel = new PickListModel<WearerFunction>();
	private PickListModel<ProductGroup> productGroupPickListModel = new PickListModel<ProductGroup>();
	private PickListModel<DistributionPoint> distributionPointPickListModel = new PickListModel<DistributionPoint>();
	private PickListModel<Activity> activityPickListModel = new PickListModel<Activity>();

	private boolean printReport;
	private boolean exportToCSV;
	private boolean exportToXLS;

	private List<SelectItem>customerSelectionList = new ArrayList<SelectItem>();
	private long webUserLanguageId;

	@SaveProperty
	private int printOption = PRINT_REPORT;
	@SaveProperty
	private int customerSelection = CUSTOMER_SELECTION_CURRENT;
	/**
	 * Starts true but is recomputed in initCustomerSelection, and ends true only when that
	 * method's two conditions both hold.
	 */
	private boolean multipleCustomerSelectionVisible = true;
	private int webReportCustomerSelection;

	private boolean btnSubmitEnabled = false;
	private boolean allDatesAreValidatedOK;

	@SaveProperty
	private int showWearers = SHOW_WEARERS_ALL;
	private List<SelectItem> showWearersList = new ArrayList<SelectItem>();

	/**
	 * The order matters. initCustomerSelection must build the customer pick list before
	 * customerSelectionChanged reads its target list. The output flags are set last, so the form
	 * opens on the printed report with both exports off. Any exception stops the remaining steps
	 * and is logged and reported.
	 */
	@PostConstruct
	public void prepareReport() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		FacesContext facesContext = FacesContext.getCurrentInstance();
		WEBUser webUser = (WEBUser)session.getAttribute("webuser");
		Customer customer = (Customer)session.getAttribute("customer");

		try {			
			setWebReportCustomerSelection(webUser.getWebReportCustomerSelection());
			initCustomerSelection(session, webUser);
			initCostCenter(customer.getID());
			initDepartments(session);
			initShowWearers();
			initDistributionPoints(customer.getID());

			// Loads functions, products and product groups for the initial customer selection.
			this.customerSelectionChanged();

			setPrintReport(true);
			setExportToCSV(false);
			setExportToXLS(false);
			setAllDatesAreValidatedOK(true);

		} catch (Exception t) {
			MainServlet.LogStackTrace(t);
			WEBUtilities.handleException("Display Report Garments per Wearer form", t, facesContext);
		}
	}

	/**
	 * With a web-report setting of zero or less, the multiple-customer choice stays hidden and the
	 * session "customers" list is never read.
	 */
	public void initCustomerSelection(HttpSession session, WEBUser webUser) {

		multipleCustomerSelectionVisible = (webUser.getWebReportCustomerSelection() > 0);
		if (multipleCustomerSelectionVisible) {
			ArrayList customers = (ArrayList) session.getAttribute("customers");
			// Offered only when the user may choose and more than one customer is stored in the
			// session. With one customer, no selection list is built and no listener is
			// registered.
			multipleCustomerSelectionVisible = customers.size() > 1;
			if (multipleCustomerSelectionVisible) {
				initCustomerSelectionList();
				initCustomers(customers);
			}
		}
	}

	private void initDistributionPoints(long customerId) throws Exception {

		ArrayList<DistributionPoint> data = ProxyAppServer.getInstance().getCustomerMgr().getAllDistributionPointsForCustomer(customerId);
		this.getDistributionPointPickListModel().initialize(data);
	}

	private void initCustomerSelectionList() {

		customerSelectionList = new ArrayList<SelectItem>();
		customerSelectionList.add(new SelectItem(CUSTOMER_SELECTION_CURRENT, Utils.translate("prompt.reportWearer.customerSelection.current")));
		customerSelectionList.add(new SelectItem(CUSTOMER_SELECTION_MULTIPLE, Utils.translate("prompt.reportWearer.customerSelection.multiple")));
	}

	/**
	 * Registers this bean on the customer pick list, so its changes come back through
	 * propertyChange. It is called only from initCustomerSelection, so the listener is added once
	 * per view.
	 */
	private void initCustomers(ArrayList<Customer> customers) {

		customerPickListModel.initialize(customers);
		customerPickListModel.addPropertyChangeListener(this);
	}

	/**
	 * Also resets the stored choice to SHOW_WEARERS_ALL, so calling it again discards the user's
	 * earlier choice.
	 */
	public void initShowWearers(){
		this.setShowWearers(SHOW_WEARERS_ALL);
		ArrayList<SelectItem> showWearersList = new ArrayList<SelectItem>();
		showWearersList.add(new SelectItem(SHOW_WEARERS_ALL, Utils.translate("prompt.selectgarments.showwearers.All")));
		showWearersList.add(new SelectItem(SHOW_WEARERS_ONLY_ACTIVE, Utils.translate("prompt.selectgarments.showwearers.OnlyActive")));
		showWearersList.add(new SelectItem(SHOW_WEARERS_ONLY_INACTIVE, Utils.translate("prompt.selectgarments.showwearers.OnlyInactive")));		
		this.setShowWearersList(showWearersList);		
	}


	/**
	 * Builds the same label that a pick-list entry would show for the session's current customer,
	 * and returns only that label text.
	 */
	public String getCurrentCustomerAsString() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		Customer customer = (Customer)session.getAttribute("customer");

		AbsSelectItem selectItem = PickListModel.buildSelectItemFromPo(customer,	null, null, 0L);
		return selectItem.getLabel();
	}

	public PickListModel<Customer> getCustomerPickListModel() {
		return customerPickListModel;
	}

	public void setCustomerPickListModel(PickListModel<Customer> customerPickListModel) {
		this.customerPickListModel = customerPickListModel;
	}	

	public PickListModel<Product> getProductPickListModel() {
		return productPickListModel;
	}

	public void setProductPickListModel(PickListModel<Product> productPickListModel) {
		this.productPickListModel = productPickListModel;
	}

	public PickListModel<CostCenter> getCostCenterPickListModel() {
		return costCenterPickListModel;
	}

	public void setCostCenterPickListModel(PickListModel<CostCenter> costCenterPickListModel) {
		this.costCenterPickListModel = costCenterPickListModel;
	}

	public PickListModel<Department> getDepartmentPickListModel() {
		return departmentPickListModel;
	}

	public void setDepartmentPickListModel(PickListModel<Department> departmentPickListModel) {
		this.departmentPickListModel = departmentPickListModel;
	}

	public PickListModel<DeliveryPoint> getDeliveryPointPickListModel() {
		return deliveryPointPickListModel;
	}

	public void setDeliveryPointPickListModel(PickListModel<DeliveryPoint> deliveryPointPickListModel) {
		this.deliveryPointPickListModel = deliveryPointPickListModel;
	}

	public PickListModel<WearerFunction> getFunctionPickListModel() {
		return functionPickListModel;
	}

	public void setFunctionPickListModel(PickListModel<WearerFunction> functionPickListModel) {
		this.functionPickListModel = functionPickListModel;
	}

	public List<SelectItem> getCustomerSelectionList() {
		return customerSelectionList;
	}

	public void setCustomerSelectionList(List<SelectItem> customerSelectionList) {
		this.customerSelectionList = customerSelectionList;
	}


	public boolean isMultipleCustomerSelectionVisible() {
		return multipleCustomerSelectionVisible;
	}

	public void setMultipleCustomerSelectionVisible(boolean multipleCustomerSelectionVisible) {
		this.multipleCustomerSelectionVisible = multipleCustomerSelectionVisible;
	}

	public void setWebUserLanguageId(long webUserLanguageId) {
		this.webUserLanguageId = webUserLanguageId;
	}

	public void setCustomerSelection(int customerSelection) {
		this.customerSelection = customerSelection;
	}

	public PickListModel<ProductGroup> getProductGroupPickListModel() {
		return productGroupPickListModel;
	}

	public void setProductGroupPickListModel(PickListModel<ProductGroup> productGroupPickListModel) {
		this.productGroupPickListModel = productGroupPickListModel;
	}

	public PickListModel<DistributionPoint> getDistributionPointPickListModel() {
		return distributionPointPickListModel;
	}

	public void setDistributionPointPickListModel(PickListModel<DistributionPoint> distributionPointPickListModel) {
		this.distributionPointPickListModel = distributionPointPickListModel;
	}

	public PickListModel<Activity> getActivityPickListModel() {
		return activityPickListModel;
	}

	public void setActivityPickListModel(PickListModel<Activity> activityPickListModel) {
		this.activityPickListModel = activityPickListModel;
	}

	public boolean isPrintReport() {
		return printReport;
	}

	/**
	 * Setting true clears both exports. Setting false clears only this flag, so all three flags
	 * can end false.
	 */
	public void setPrintReport(boolean printReport) {
		if(printReport){
			this.exportToCSV = false;
			this.exportToXLS = false;
		}
		this.printReport = printReport;
	}

	public boolean isExportToCSV() {
		return exportToCSV;
	}

	public void setExportToCSV(boolean exportToCSV) {
		if(exportToCSV){
			this.printReport = false;
			this.exportToXLS = false;
		}
		this.exportToCSV = exportToCSV;
	}

	public boolean isExportToXLS() {
		return exportToXLS;
	}

	public void setExportToXLS(boolean exportToXLS) {
		if(exportToXLS){
			this.printReport = false;
			this.exportToCSV = false;
		}
		this.exportToXLS = exportToXLS;
	}

	/**
	 * True unless product groups are partly chosen. For example, with groups in both the target
	 * and the source list it returns false; once the target is empty, or every group has been
	 * moved over, it returns true.
	 */
	public boolean isProductSelectionEnabled(){

		List<AbsSelectItem> selectedProducts = this.productGroupPickListModel.getDualListModel().getTarget();
		List<AbsSelectItem> sourceProducts = this.productGroupPickListModel.getDualListModel().getSource();
		return selectedProducts==null || selectedProducts.isEmpty() || sourceProducts==null || sourceProducts.isEmpty();

	}

	/**
	 * The mirror of isProductSelectionEnabled. It checks the product pick list to decide whether
	 * product groups may be chosen.
	 */
	public boolean isProductGroupSelectionEnabled(){

		List<AbsSelectItem> selectedProducts = this.productPickListModel.getDualListModel().getTarget();
		List<AbsSelectItem> sourceProducts = this.productPickListModel.getDualListModel().getSource();
		return selectedProducts==null || selectedProducts.isEmpty() || sourceProducts==null || sourceProducts.isEmpty();

	}

	public int getPrintOption() {
		return printOption;
	}

	public void setPrintOption(int printOption) {
		this.printOption = printOption;
	}

	public int getWebReportCustomerSelection() {
		return webReportCustomerSelection;
	}

	public void setWebReportCustomerSelection(int webReportCustomerSelection) {
		this.webReportCustomerSelection = webReportCustomerSelection;
	}

	public boolean isAllDatesAreValidatedOK() {
		return allDatesAreValidatedOK;
	}

	public void setAllDatesAreValidatedOK(boolean allDatesAreValidatedOK) {
		this.allDatesAreValidatedOK = allDatesAreValidatedOK;
	}

	/**
	 * Recomputed from allDatesAreValidatedOK on each read, so a value passed to
	 * setBtnSubmitEnabled lasts only until the next read.
	 */
	public boolean isBtnSubmitEnabled() {
		btnSubmitEnabled = this.allDatesAreValidatedOK;
		return btnSubmitEnabled;
	}

	public void setBtnSubmitEnabled(boolean btnSubmitEnabled) {
		this.btnSubmitEnabled = btnSubmitEnabled;
	}

	public int getShowWearers() {
		return showWearers;
	}

	public void setShowWearers(int showWearers) {
		this.showWearers = showWearers;
	}

	public List<SelectItem> getShowWearersList() {
		return showWearersList;
	}

	public void setShowWearersList(List<SelectItem> showWearersList) {
		this.showWearersList = showWearersList;
	}

	public long getWebUserLanguageId() {
		return webUserLanguageId;
	}

	public int getCustomerSelection() {
		return customerSelection;
	}

	/**
	 * The customer pick list is shown only when the choice is offered at all and "multiple" is
	 * selected.
	 */
	public boolean isCustomerSelectionFieldVisible(){
		return multipleCustomerSelectionVisible && this.customerSelection==CUSTOMER_SELECTION_MULTIPLE;
	}

	/**
	 * Computes customerIds and reloads the customer-dependent lists from it. It is called on
	 * construction and whenever the customer pick list reports "valueChanged".
	 */
	public void customerSelectionChanged(){

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser)session.getAttribute("webuser");
		ArrayList<Long> customerIds = new ArrayList<Long>();
		ArrayList<Customer>customers = new ArrayList<Customer>();
		Long cust = null;

		Customer customer = (Customer)session.getAttribute("customer");
		try {
			// Only customers returned here can be taken from the pick list. If the call fails, the
			// error is reported and customers stays the empty list created above.
			customers = ProxyAppServer.getInstance().getWebPortalMgr().getAllCustomersWithWebPlannedData(webUser.getID());
		} catch(Exception e){
			MainServlet.LogStackTrace(e);
			WEBUtilities.handleException("Load customers", e, FacesContext.getCurrentInstance());
		}

		// A user whose web-report setting is zero always gets just the current customer, whatever
		// customerSelection holds.
		if (webUser.getWebReportCustomerSelection() != 0 ) {
			switch (getCustomerSelection()) {
			case CUSTOMER_SELECTION_MULTIPLE:

				// With no dual-list model, customerIds stays empty.
				if(this.getCustomerPickListModel().getDualListModel() != null){
					Iterator<AbsSelectItem> iter = this.getCustomerPickListModel().getDualListModel().getTarget().iterator();

					// An empty target list means every fetched customer is used.
					if (!iter.hasNext()){
						customers.forEach(c -> customerIds.add(c.getID()));
					}

					while(iter.hasNext()){
						AbsSelectItem item = iter.next();
						cust = item.getPersistentObjectId();
						for(Customer c : customers){
							// A selected ID is kept only if it is among the fetched customers and
							// not yet in the list. For example, with fetched IDs 10, 20 and 30, a
							// target of 20, 40, 20 yields [20].
							if (!customerIds.contains(cust) && cust == c.getID()) {
								customerIds.add(cust);
							}
						}
					}
				}
				break;
			case CUSTOMER_SELECTION_CURRENT:
			default:
				customerIds.add(customer.getID());
				break;
			}
		} else {
			customerIds.add(customer.getID());
		}

		try {				
			// The three reloads share one try block, so a failure in one skips the ones after it.
			initFunctionsMultipleCustomers(customerIds);
			initProducts(customerIds,this.getWebUserLanguageId());
			initProductGroups(customerIds, this.getWebUserLanguageId(), webUser.getPlant().getLanguage().getID());
		} catch (Exception e) {
			MainServlet.LogStackTrace(e);
			WEBUtilities.handleException("Load report criteria", e, FacesContext.getCurrentInstance());
		}
	}


	/**
	 * Default-all is turned off on the function pick list before it is initialized with the
	 * functions of every customer in the list.
	 */
	private void initFunctionsMultipleCustomers(ArrayList<Long> customerIds) throws Exception {		

		ArrayList<WearerFunction> wearerFunctions = ProxyAppServer.getInstance().getGarmentMgr().getAllWearerFunctionsForWeb(customerIds);
		this.getFunctionPickListModel().setDefaultAll(false);
		this.getFunctionPickListModel().initialize(wearerFunctions);
	}

	public void initProducts (ArrayList<Long> customerIds, long languageID) throws Exception {
		ArrayList<Product> data = ProxyAppServer.getInstance().getGarmentMgr().getAllProductsFromWearerInventory(customerIds, this.getWebUserLanguageId());
		this.getProductPickListModel().initialize(data);
	}

	private void initProductGroups(ArrayList<Long> customerIds, long webUserLanguageId, long plantLanguageId) throws Exception {		
		ArrayList<ProductGroup> productGroups = ProxyAppServer.getInstance().getGarmentMgr().getProductGropusForMultipleCustomers(customerIds, webUserLanguageId, plantLanguageId);
		// A null result becomes an empty list, so the pick list is always initialized with a list.
		if(productGroups == null){
			productGroups = new ArrayList<ProductGroup>();
		}
		this.getProductGroupPickListModel().initialize(productGroups);
	}

	private void initCostCenter(long customerId)throws Exception{
		List<CostCenter> costCenters = ProxyAppServer.getInstance().getCustomerMgr().getAllCostCentersPerCustomer(customerId);
		this.getCostCenterPickListModel().initialize(costCenters);
	}

	/**
	 * Departments come from the session's "departments" attribute, not from the application
	 * server.
	 */
	private void initDepartments(HttpSession session) {
		List<Department> departments = (ArrayList<Department>) session.getAttribute("departments");
		this.getDepartmentPickListModel().initialize(departments);
	}

	/**
	 * Reacts only to "valueChanged" events. Null events and other property names are ignored.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt == null)
			return;
		if (!"valueChanged".equals(evt.getPropertyName()))
			return;

		customerSelectionChanged();
	}

}
