/*
 * Holds the selections of the linen assistant report: four pick lists and a week range. The
 * post-construct hook reads the customer from the session, fills the cost center, delivery point
 * and distribution point lists from the customer manager, and takes the departments from the
 * session. The range starts and ends at the current year and week until the page changes it.
 */
package obvatia.webportal.model.linen;

import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.util.WEBUtilities;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * The weeks and the cost centers, departments, delivery and distribution points of the linen assistant report.
 */
@Named
@ViewScoped
public class LinenAssistantQtyPerWeekForm extends AbstractBean {
	private PickListModel<CostCenter> costCenterPickListModel = new PickListModel<>();
	private PickListModel<Department> departmentPickListModel = new PickListModel<>();
	private PickListModel<DeliveryPoint> deliveryPointPickListModel = new PickListModel<>();
	private PickListModel<DistributionPoint> distributionPointPickListModel = new PickListModel<>();
	/**
	 * From Calendar: WEEK_OF_YEAR depends on the default locale's week rules, and late in December
	 * it can already be week 1 while YEAR still gives the old year.
	 */
	private int fromYear = Calendar.getInstance().get(Calendar.YEAR);
	private int fromWeek = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
	/**
	 * The range starts as a single week, with both ends equal to the start.
	 */
	private int toYear = fromYear;
	private int toWeek = fromWeek;

	@PostConstruct
	@SuppressWarnings("unchecked")
	public void init() {
		Map<String, Object> session = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
		// Read outside the try, so a missing customer makes init throw instead of being reported
		// by handleException.
		long customerID = ((Customer) session.get("customer")).getID();
		// The calls run in order and one failure skips the rest, so the models after the failing
		// call stay empty.
		try {
			costCenterPickListModel.initialize(ProxyAppServer.getInstance().getCustomerMgr().getAllCostCentersPerCustomer(customerID));
			// Unchecked cast of the session list; a missing attribute passes null to the model.
			departmentPickListModel.initialize((List<Department>) session.get("departments"));
			deliveryPointPickListModel.initialize(ProxyAppServer.getInstance().getCustomerMgr().getAllDeliveryPointsPerCustomer(customerID));
			distributionPointPickListModel.initialize(ProxyAppServer.getInstance().getCustomerMgr().getAllDistributionPointsForCustomer(customerID));
		} catch (Exception e) {
			WEBUtilities.handleException("Display linen assistant form", e, FacesContext.getCurrentInstance());
		}
	}

	public PickListModel<CostCenter> getCostCenterPickListModel() {
		return costCenterPickListModel;
	}

	public PickListModel<Department> getDepartmentPickListModel() {
		return departmentPickListModel;
	}

	public PickListModel<DeliveryPoint> getDeliveryPointPickListModel() {
		return deliveryPointPickListModel;
	}

	public PickListModel<DistributionPoint> getDistributionPointPickListModel() {
		return distributionPointPickListModel;
	}

	public int getFromYear() {
		return fromYear;
	}

	public void setFromYear(int fromYear) {
		this.fromYear = fromYear;
	}

	public int getFromWeek() {
		return fromWeek;
	}

	public void setFromWeek(int fromWeek) {
		this.fromWeek = fromWeek;
	}

	public int getToYear() {
		return toYear;
	}

	public void setToYear(int toYear) {
		this.toYear = toYear;
	}

	public int getToWeek() {
		return toWeek;
	}

	public void setToWeek(int toWeek) {
		this.toWeek = toWeek;
	}
}
