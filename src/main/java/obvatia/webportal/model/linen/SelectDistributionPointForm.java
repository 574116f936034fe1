package obvatia.webportal.model.linen;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

/**
 * Choice of a distribution point and its product lines with the standard delivery per weekday,
 * the planned quantity and the norm stock. The lines reach the details page as flash attributes.
 */
public abstract class SelectDistributionPointForm extends AbstractBean {
	private List<SelectItem> distributionPoints = new ArrayList<>();
	private long distributionPointID;
	private String standardDelivery;
	private ArrayList<StandardDeliveryLine> products;
	private List<String> days;
	private int columns;

	/** The page that shows the lines of the chosen distribution point. */
	public abstract String getDetailsPage();

	@PostConstruct
	public void init() {
		try {
			Customer customer = (Customer) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("customer");
			for (DistributionPoint dp : ProxyAppServer.getInstance().getCustomerMgr().getAllDistributionPointsForCustomer(customer.getID()))
				distributionPoints.add(new SelectItem(dp.getID(), dp.getCode() + " " + dp.getStrDescription()));
		} catch (Exception e) {
			WEBUtilities.handleException("Distribution points", e, FacesContext.getCurrentInstance());
		}
		products = Utils.getToSetFlashAttribute("products");
		if (products != null) {
			standardDelivery = Utils.getToSetFlashAttribute("standardDelivery");
			days = Utils.getToSetFlashAttribute("days");
			columns = Utils.<Integer>getToSetFlashAttribute("columns");
		}
	}

	/** Loads the product lines of the chosen distribution point. */
	public void retrieve() throws Exception {
		products = ProxyAppServer.getInstance().getContractMgr().getStandardDeliveryLines(distributionPointID);
		for (SelectItem item : distributionPoints)
			if (item.getValue().equals(distributionPointID))
				standardDelivery = item.getLabel();
		String[] weekdays = DateFormatSymbols.getInstance(FacesContext.getCurrentInstance().getViewRoot().getLocale()).getWeekdays();
		days = new ArrayList<>(Arrays.asList(weekdays).subList(2, 8));
		days.add(weekdays[1]);
		columns = days.size();
	}

	public List<SelectItem> getDistributionPoints() {
		return distributionPoints;
	}

	public long getDistributionPointID() {
		return distributionPointID;
	}

	public void setDistributionPointID(long distributionPointID) {
		this.distributionPointID = distributionPointID;
	}

	/** The lines are shown on their own details page, so the select page has no schedules to show or hide. */
	public void setShowStandardDeliverySchedules(boolean showStandardDeliverySchedules) {
	}

	public String getStandardDelivery() {
		return standardDelivery;
	}

	public ArrayList<StandardDeliveryLine> getProducts() {
		return products;
	}

	public List<String> getDays() {
		return days;
	}

	public int getColumns() {
		return columns;
	}
}
