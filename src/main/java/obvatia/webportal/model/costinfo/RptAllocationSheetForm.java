package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.StockCountSchedule;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * The choices of the (re)allocation sheet: daily (1) or weekly (2) report, one copy (1) or multiple copies (2),
 * the dates to print and the departments, distribution points and stock count schedules.
 */
@Named
@ViewScoped
public class RptAllocationSheetForm extends AbstractBean {
	/** The number of days or weeks from today that can be chosen as a date range. */
	private static final int DATES_TO_CHOOSE = 14;

	private PickListModel<Department> departmentPickListModel = new PickListModel<>();
	private PickListModel<DistributionPoint> distributionPointPickListModel = new PickListModel<>();
	private PickListModel<StockCountSchedule> stockCountSchedulePickListModel = new PickListModel<>();
	@SaveProperty
	private int reportType = 1;
	@SaveProperty
	private int print = 1;
	/** One copy: 1 without date, 2 for today, 3 for tomorrow (next week for the weekly report). */
	@SaveProperty
	private int oneCopyOption = 2;
	/** Multiple copies: 1 a number of copies without date, 2 one copy per day or week of a date range. */
	@SaveProperty
	private int multipleCopiesOption = 1;
	private int noOfCopies = 1;
	private boolean collate = true;
	@SaveProperty
	private int sortBy = 1;
	@SaveProperty
	private int pageBreak = 1;
	private int minDateIdx;
	private int maxDateIdx;

	@PostConstruct
	public void init() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		java.util.Map<String, Object> session = facesContext.getExternalContext().getSessionMap();
		Customer customer = (Customer) session.get("customer");
		try {
			@SuppressWarnings("unchecked")
			List<Department> departments = (List<Department>) session.get("departments");
			departmentPickListModel.initialize(departments);
			distributionPointPickListModel.initialize(ProxyAppServer.getInstance().getCustomerMgr().getAllDistributionPointsForCustomer(customer.getID()));
			stockCountSchedulePickListModel.initialize(ProxyAppServer.getInstance().getStockCountingMgr().getAllStockCountSchedulePerCustomerForWeb(customer.getID()));
		} catch (Exception e) {
			WEBUtilities.handleException("Display allocation sheet form", e, facesContext);
		}
	}

	/** The date of the chosen entry: today plus that many days, or weeks for the weekly report. */
	public Date findMinDate(int index) {
		Date today = ABSUtil.getTruncSysdate();
		return reportType == 2 ? ABSUtil.getDatePlusWeeks(today, index) : ABSUtil.getDatePlusDays(today, index);
	}

	public Date findMaxDate(int index) {
		return findMinDate(index);
	}

	/** The days, or the weeks (year and week in the customer's locale, as the report gets them) of the report type. */
	public List<SelectItem> getDateList() {
		List<SelectItem> dates = new ArrayList<>();
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		Locale locale = (Locale) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get(Constants.KEY_CUSTOMER_LOCALE);
		for (int i = 0; i < DATES_TO_CHOOSE; i++) {
			Date date = findMinDate(i);
			dates.add(new SelectItem(i, reportType == 2 ? ABSUtil.getYearNumberOfWeek(date, locale) + " w" + ABSUtil.getWeekNumber(date, locale) : format.format(date)));
		}
		return dates;
	}

	public PickListModel<Department> getDepartmentPickListModel() {
		return departmentPickListModel;
	}

	public PickListModel<DistributionPoint> getDistributionPointPickListModel() {
		return distributionPointPickListModel;
	}

	public PickListModel<StockCountSchedule> getStockCountSchedulePickListModel() {
		return stockCountSchedulePickListModel;
	}

	public int getReportType() {
		return reportType;
	}

	public void setReportType(int reportType) {
		this.reportType = reportType;
	}

	public int getPrint() {
		return print;
	}

	public void setPrint(int print) {
		this.print = print;
	}

	public int getOneCopyOption() {
		return oneCopyOption;
	}

	public void setOneCopyOption(int oneCopyOption) {
		this.oneCopyOption = oneCopyOption;
	}

	public int getMultipleCopiesOption() {
		return multipleCopiesOption;
	}

	public void setMultipleCopiesOption(int multipleCopiesOption) {
		this.multipleCopiesOption = multipleCopiesOption;
	}

	public int getNoOfCopies() {
		return noOfCopies;
	}

	public void setNoOfCopies(int noOfCopies) {
		this.noOfCopies = noOfCopies;
	}

	public boolean isCollate() {
		return collate;
	}

	public void setCollate(boolean collate) {
		this.collate = collate;
	}

	public int getSortBy() {
		return sortBy;
	}

	public void setSortBy(int sortBy) {
		this.sortBy = sortBy;
	}

	public int getPageBreak() {
		return pageBreak;
	}

	public void setPageBreak(int pageBreak) {
		this.pageBreak = pageBreak;
	}

	public int getMinDateIdx() {
		return minDateIdx;
	}

	public void setMinDateIdx(int minDateIdx) {
		this.minDateIdx = minDateIdx;
	}

	public int getMaxDateIdx() {
		return maxDateIdx;
	}

	public void setMaxDateIdx(int maxDateIdx) {
		this.maxDateIdx = maxDateIdx;
	}
}
