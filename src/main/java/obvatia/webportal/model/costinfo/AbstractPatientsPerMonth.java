package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.garment.Budget2;
import obvatia.bl.garment.BudgetUnit;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.util.Constants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import javax.faces.context.FacesContext;

/**
 * The patient numbers of one year per department of the customer, one column per month.
 * The week and period forms change the columns; the numbers are kept as budgets of the form's budget unit.
 */
public abstract class AbstractPatientsPerMonth extends AbstractBean {
	private int year = Calendar.getInstance().get(Calendar.YEAR);
	private List<Row> rows = new ArrayList<>();

	/** The code of the budget unit the numbers are kept under. */
	protected abstract String getBudgetUnitCode();

	public int getColumnCount() {
		return 12;
	}

	protected int getColumn(Budget2 budget) {
		return budget.getMonth();
	}

	protected void setColumn(Budget2 budget, int column) {
		budget.setMonth(column);
	}

	public List<Integer> getColumns() {
		List<Integer> columns = new ArrayList<>();
		for (int c = 1; c <= getColumnCount(); c++)
			columns.add(c);
		return columns;
	}

	/** Loads the saved numbers of the year; a cell without one is a new budget. */
	public void retrieve() throws ServerArchipelException {
		ProxyAppServer proxyAppServer = ProxyAppServer.getInstance();
		Customer customer = (Customer) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get(Constants.KEY_CUSTOMER);
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("code", 1, getBudgetUnitCode(), 1);
		BudgetUnit unit = proxyAppServer.getGarmentMgr().genericGetAll(sc, BudgetUnit.class).get(0);
		List<Budget2> saved = proxyAppServer.getCustomerMgr().getBudgets2(customer.getID(), unit.getID(), year);
		rows = new ArrayList<>();
		for (Department department : proxyAppServer.getCustomerMgr().getDepartmentsWithActiveRooms(customer.getID(), true)) {
			Row row = new Row(department);
			for (int c = 1; c <= getColumnCount(); c++) {
				final int column = c;
				Budget2 cell = findSaved(saved, department, b -> getColumn(b) == column);
				if (cell == null) {
					cell = new Budget2();
					cell.setCustomer(customer);
					cell.setDepartment(department);
					cell.setBudgetUnit(unit);
					cell.setYear(year);
					setColumn(cell, c);
				}
				row.getCells().add(cell);
			}
			rows.add(row);
		}
	}

	/**
	 * The saved budget of the department (null: the customer as a whole) that the filter accepts, shown with its quantity
	 * and updated when saved; null when there is none.
	 */
	static Budget2 findSaved(List<Budget2> saved, Department department, Predicate<Budget2> filter) {
		for (Budget2 b : saved)
			if (filter.test(b) && (department == null ? b.getDepartment() == null : b.getDepartment() != null && b.getDepartment().getID() == department.getID())) {
				b.setQuantityWeb(b.getQuantity());
				b.setDbFlag('U');
				return b;
			}
		return null;
	}

	/** Saves the entered numbers; empty new cells are not stored. */
	public void save() throws ServerArchipelException {
		List<Budget2> budgets = new ArrayList<>();
		for (Row row : rows)
			for (Budget2 b : row.getCells()) {
				b.setQuantity(b.getQuantityWeb());
				if (b.getDbFlag() != 'I' || b.getQuantity() != 0)
					budgets.add(b);
			}
		ProxyAppServer.getInstance().getCustomerMgr().updateBudget2(budgets);
	}

	/** Whether the grid holds the numbers of the year in the field, which a typed-in year without Show changes. */
	public boolean isRetrievedYear() {
		return rows.isEmpty() || rows.get(0).getCells().get(0).getYear() == year;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public List<Row> getRows() {
		return rows;
	}

	/** One department with its cells in column order. */
	public static class Row implements java.io.Serializable {
		private final Department department;
		private final List<Budget2> cells = new ArrayList<>();

		public Row(Department department) {
			this.department = department;
		}

		public Department getDepartment() {
			return department;
		}

		public List<Budget2> getCells() {
			return cells;
		}
	}
}
