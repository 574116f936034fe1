package obvatia.webportal.model.costinfo;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * The number of patients per department.
 */
@Named
@ViewScoped
public class PatientEntryFormPerWeek extends AbstractPatientsPerWeek {
	@Override
	protected String getBudgetUnitCode() {
		return "PT";
	}
}
