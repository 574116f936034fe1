package obvatia.webportal.model.costinfo;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * The number of patients per department.
 */
@Named
@ViewScoped
public class PatientEntryForm extends AbstractPatientsPerMonth {
	private static final long serialVersionUID = 1L;

	@Override
	protected String getBudgetUnitCode() {
		return "PT";
	}
}
