package obvatia.webportal.model.costinfo;

import obvatia.bl.garment.Budget2;

/**
 * The patient numbers of one year per department, one column per week (53 when the year has them).
 */
public abstract class AbstractPatientsPerWeek extends AbstractPatientsPerMonth {
	private static final long serialVersionUID = 1L;

	@Override
	public int getColumnCount() {
		return 53;
	}

	@Override
	protected int getColumn(Budget2 budget) {
		return budget.getWeek();
	}

	@Override
	protected void setColumn(Budget2 budget, int column) {
		budget.setWeek(column);
	}
}
