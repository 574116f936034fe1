/*
 * Backs a wearer report form, read against the criteria lists that the superclass also manages. On
 * construction it takes the customer from the HTTP session. Using that customer's ID, it fills the
 * cost-center and function pick lists from the application server, and it builds the other
 * inherited lists in a fixed order. It also offers five grouping options. The grouping choice and
 * the condensed and print-selections flags are plain bean properties that the view binds to.
 */
package obvatia.webportal.model.garment;

import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.WearerFunction;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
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
public class RptWearerBean extends AbstractRptWearerBean {
	
	@SaveProperty
	private boolean condensedReport = false;
	
	/**
	 * The value of the option picked from groupByList, from 0 to 4. The default 0 matches the
	 * "totals only" entry.
	 */
	@SaveProperty
	private int groupBy = 0;
	
	@SaveProperty
	private boolean printSelections = false;
	
	protected PickListModel<CostCenter> costCenterPickListModel = new PickListModel<CostCenter>();
	
	private List<SelectItem> groupByList = new ArrayList<SelectItem>();
	
	
	/**
	 * Runs once per view instance. A missing "customer" session attribute makes the first getID
	 * call throw. That throw, like any server failure, is caught here, so the init steps after the
	 * failing one are skipped and the form shows with those lists unfilled.
	 */
	@PostConstruct
	public void prepareWearerAction() {	
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		FacesContext facesContext = FacesContext.getCurrentInstance();
		Customer customer = (Customer) session.getAttribute("customer");
		try {
			initCostCenter(customer.getID());
			initDepartments(session);
			initDeliveryPoints(customer.getID());
			initFunction(customer.getID());
			initShowWearers();
			initGroupBy();
			initSortBy();
		} catch (Exception t) {
			Logger.log("", t);
			WEBUtilities.handleException("Display select wearers form", t, facesContext);
		}
	}


	/**
	 * Item values 0 to 4 are the numbers stored in groupBy. The list is built in a local that
	 * hides the field and then set as a whole, so each call replaces the options rather than
	 * adding to them.
	 */
	protected void initGroupBy() {
		ArrayList<SelectItem> groupByList = new ArrayList<SelectItem>();
		groupByList.add(new SelectItem(0, Utils.translate("option.garmentreports.showTotalsOnly")));
		groupByList.add(new SelectItem(1, Utils.translate("option.garmentreports.department")));
		groupByList.add(new SelectItem(2, Utils.translate("option.garmentreports.deliverypoint")));
		groupByList.add(new SelectItem(3, Utils.translate("option.garmentreports.costcenter")));
		groupByList.add(new SelectItem(4, Utils.translate("option.garmentreports.garmentdispenser")));		
		this.setGroupByList(groupByList);
	}
	
	
	/**
	 * Loads every cost center of the given customer from the customer manager and hands the list
	 * to the pick-list model.
	 */
	protected void initCostCenter(long customerId) throws Exception {
		ArrayList<CostCenter> costCenters = ProxyAppServer.getInstance().getCustomerMgr().getAllCostCentersPerCustomer(customerId);
		this.getCostCenterPickListModel().initialize(costCenters);
	}
	
	
	/**
	 * Functions are fetched with a generic query on the WearerFunction class. The query is limited
	 * by a single condition on the customer field.
	 */
	protected void initFunction(long customerId) throws Exception {		
		SelectionCriteria sc = new SelectionCriteria();
		// The customer ID is the compared value. The other two arguments are passed as they stand.
		sc.addCondition("customer", 1, customerId, 9);
		ArrayList<WearerFunction> wearerFunctions = ProxyAppServer.getInstance().getGarmentMgr().genericGetAll(sc, WearerFunction.class);
		this.getFunctionPickListModel().initialize(wearerFunctions);
	}
	

	public PickListModel<CostCenter> getCostCenterPickListModel() {
		return costCenterPickListModel;
	}

	public void setCostCenterPickListModel(PickListModel<CostCenter> costCenterPickListModel) {
		this.costCenterPickListModel = costCenterPickListModel;
	}


	public boolean isCondensedReport() {
		return condensedReport;
	}


	public void setCondensedReport(boolean condensedReport) {
		this.condensedReport = condensedReport;
	}


	public int getGroupBy() {
		return groupBy;
	}


	public void setGroupBy(int groupBy) {
		this.groupBy = groupBy;
	}


	public List<SelectItem> getGroupByList() {
		return groupByList;
	}


	public void setGroupByList(List<SelectItem> groupByList) {
		this.groupByList = groupByList;
	}


	public boolean isPrintSelections() {
		return printSelections;
	}


	public void setPrintSelections(boolean printSelections) {
		this.printSelections = printSelections;
	}
	
}
