/*
 * Loads one budget per department for the chosen budget unit, year and month. retrieveBudget reads
 * the customer from the session, fetches all saved budgets of the year, and for each department
 * from getBudgetDepartments takes the saved month budget or a new one. The customer subclass
 * overrides getBudgetDepartments to return a single null, meaning the customer as a whole.
 */
package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.garment.Budget2;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * The occupation level of one month in a budget unit, one budget per department of the customer.
 */
@Named
@ViewScoped
public class OccupationLevelEntryPerPeriodDepartmentForm extends AbstractBean {
	private long budgetUnitID;
	private int year = Calendar.getInstance().get(Calendar.YEAR);
	/**
	 * Calendar.MONTH counts from 0, so March gives 2 and is stored as 3.
	 */
	private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
	private Customer customer;
	private List<Budget2> budgets;

	/** The departments that get a budget; null stands for the customer as a whole. */
	protected List<Department> getBudgetDepartments() throws ServerArchipelException {
		// Needs customer, which retrieveBudget sets first.
		return ProxyAppServer.getInstance().getCustomerMgr().getDepartmentsWithActiveRooms(customer.getID(), true);
	}

	/** Loads the saved budgets of the month; a department without one gets a new budget. */
	public void retrieveBudget() {
		customer = (Customer) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get(Constants.KEY_CUSTOMER);
		try {
			List<Budget2> saved = ProxyAppServer.getInstance().getCustomerMgr().getBudgets2(customer.getID(), budgetUnitID, year);
			budgets = new ArrayList<>();
			for (Department department : getBudgetDepartments()) {
				// Only month budgets match, so entries with a week or period are skipped;
				// findSaved copies a match's quantity to its web quantity and flags it 'U'.
				Budget2 budget = AbstractPatientsPerMonth.findSaved(saved, department, b -> b.getMonth() == month && b.getWeek() == 0 && b.getPeriod() == 0);
				if (budget == null) {
					budget = new Budget2();
					budget.setDepartment(department);
				}
				budgets.add(budget);
			}
		} catch (Throwable t) {
			// If fetching the saved budgets fails, the previous list stays; a failure later leaves
			// the new list partly filled.
			WEBUtilities.handleException("Retrieve budget", t, FacesContext.getCurrentInstance());
		}
	}

	public long getBudgetUnitID() {
		return budgetUnitID;
	}

	public void setBudgetUnitID(long budgetUnitID) {
		this.budgetUnitID = budgetUnitID;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public Customer getCustomer() {
		return customer;
	}

	/**
	 * Null until retrieveBudget has run.
	 */
	public List<Budget2> getBudgets() {
		return budgets;
	}
}
