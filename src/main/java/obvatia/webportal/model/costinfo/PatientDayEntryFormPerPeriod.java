/*
 * Patient days per department, kept as budgets of unit PD in thirteen period columns.
 */
package obvatia.webportal.model.costinfo;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * The patient days per department.
 */
@Named
@ViewScoped
public class PatientDayEntryFormPerPeriod extends AbstractPatientsPerPeriod {
	@Override
	protected String getBudgetUnitCode() {
		return "PD";
	}
}
