package obvatia.webportal.model.costinfo;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * The number of patients per department.
 */
@Named
@ViewScoped
public class PatientEntryFormPerPeriod extends AbstractPatientsPerPeriod {
	@Override
	protected String getBudgetUnitCode() {
		return "PT";
	}
}
