package obvatia.webportal.model.costinfo;

import obvatia.bl.garment.Budget2;
import obvatia.util.ABSUtil;

import javax.faces.context.FacesContext;

/**
 * The patient numbers of one year per department, one column per week of the year.
 */
public abstract class AbstractPatientsPerWeek extends AbstractPatientsPerMonth {
	/** 52 or 53 weeks, as the year has them in the user's locale. */
	@Override
	public int getColumnCount() {
		return ABSUtil.getWeeksInYear(getYear(), FacesContext.getCurrentInstance().getViewRoot().getLocale());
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
