/*
 * Holds the selection state shared by the wearer report forms: three pick list models, the chosen
 * show-wearers filter and sort order, and the translated option lists the page offers for those
 * two choices. Subclasses call the protected init methods to fill the department and delivery
 * point pick lists, from the session and from the customer manager, and to build the two option
 * lists. The page then reads and writes the state through the public getters and setters. The
 * function pick list is created empty and is not filled here.
 */
package obvatia.webportal.model.garment;

import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.garment.WearerFunction;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;
import javax.servlet.http.HttpSession;

/**
 * The selections shared by the wearer reports: departments, delivery points, functions, which wearers and the sort order.
 */
public abstract class AbstractRptWearerBean extends AbstractBean {
	/**
	 * Protected so that subclasses can fill these models themselves; each starts empty until its
	 * initialize call.
	 */
	protected PickListModel<Department> departmentPickListModel = new PickListModel<Department>();
	protected PickListModel<DeliveryPoint> deliveryPointPickListModel = new PickListModel<DeliveryPoint>();
	protected PickListModel<WearerFunction> functionPickListModel = new PickListModel<WearerFunction>();

	/**
	 * Defaults to the all-wearers value, so a report covers every wearer until the user picks the
	 * active-only or inactive-only option.
	 */
	@SaveProperty
	private int showWearers = RptWearerInscanDateForm.SHOW_WEARERS_ALL;
	/**
	 * The value 1 matches the sort-by-name option built in initSortBy, so a new bean sorts by
	 * name.
	 */
	@SaveProperty
	private int sortBy = 1;
	/**
	 * Both option lists stay empty until initShowWearers or initSortBy runs.
	 */
	private List<SelectItem> showWearersList = new ArrayList<SelectItem>();
	private List<SelectItem> sortByList = new ArrayList<SelectItem>();

	/** The departments the web user may see, as set in the session at log on. */
	@SuppressWarnings("unchecked")
	protected void initDepartments(HttpSession session) {
		// The cast is unchecked, so the list stored under "departments" is passed on as it is; if
		// the attribute is missing, getAttribute returns null and that null reaches the pick list.
		departmentPickListModel.initialize((List<Department>) session.getAttribute("departments"));
	}

	/**
	 * Any exception from the app server call propagates to the caller; the delivery point model
	 * keeps its earlier content in that case.
	 */
	protected void initDeliveryPoints(long customerId) throws Exception {
		deliveryPointPickListModel.initialize(ProxyAppServer.getInstance().getCustomerMgr().getAllDeliveryPointsPerCustomer(customerId));
	}

	protected void initShowWearers() {
		// A fresh list on each call keeps repeated initialisation from adding duplicate options.
		showWearersList = new ArrayList<SelectItem>();
		// The item values are the same constants that setShowWearers receives from the page.
		showWearersList.add(new SelectItem(RptWearerInscanDateForm.SHOW_WEARERS_ALL, Utils.translate("prompt.selectgarments.showwearers.All")));
		showWearersList.add(new SelectItem(RptWearerInscanDateForm.SHOW_WEARERS_ONLY_ACTIVE, Utils.translate("prompt.selectgarments.showwearers.OnlyActive")));
		showWearersList.add(new SelectItem(RptWearerInscanDateForm.SHOW_WEARERS_ONLY_INACTIVE, Utils.translate("prompt.selectgarments.showwearers.OnlyInactive")));
	}

	protected void initSortBy() {
		sortByList = new ArrayList<SelectItem>();
		// Only the keys 1 and 2 are offered; 2 sorts by number.
		sortByList.add(new SelectItem(1, Utils.translate("option.garmentreports.sortByName")));
		sortByList.add(new SelectItem(2, Utils.translate("option.garmentreports.sortByNumber")));
	}

	public PickListModel<Department> getDepartmentPickListModel() {
		return departmentPickListModel;
	}

	public PickListModel<DeliveryPoint> getDeliveryPointPickListModel() {
		return deliveryPointPickListModel;
	}

	public PickListModel<WearerFunction> getFunctionPickListModel() {
		return functionPickListModel;
	}

	public int getShowWearers() {
		return showWearers;
	}

	public void setShowWearers(int showWearers) {
		this.showWearers = showWearers;
	}

	public int getSortBy() {
		return sortBy;
	}

	public void setSortBy(int sortBy) {
		this.sortBy = sortBy;
	}

	public List<SelectItem> getShowWearersList() {
		return showWearersList;
	}

	public List<SelectItem> getSortByList() {
		return sortByList;
	}
}
