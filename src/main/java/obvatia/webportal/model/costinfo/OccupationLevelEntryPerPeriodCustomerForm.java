package obvatia.webportal.model.costinfo;

import obvatia.bl.customer.Department;

import java.util.Collections;
import java.util.List;

import javax.enterprise.inject.Typed;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * The occupation level of one month in a budget unit for the customer as a whole.
 */
@Named
@ViewScoped
@Typed(OccupationLevelEntryPerPeriodCustomerForm.class)
public class OccupationLevelEntryPerPeriodCustomerForm extends OccupationLevelEntryPerPeriodDepartmentForm {
	@Override
	protected List<Department> getBudgetDepartments() {
		return Collections.singletonList(null);
	}
}
