package obvatia.webportal.model.costinfo;

import obvatia.bl.garment.Budget2;

/**
 * The patient numbers of one year per department, one column per four-week period.
 */
public abstract class AbstractPatientsPerPeriod extends AbstractPatientsPerMonth {
	@Override
	public int getColumnCount() {
		return 13;
	}

	@Override
	protected int getColumn(Budget2 budget) {
		return budget.getPeriod();
	}

	@Override
	protected void setColumn(Budget2 budget, int column) {
		budget.setPeriod(column);
	}
}
