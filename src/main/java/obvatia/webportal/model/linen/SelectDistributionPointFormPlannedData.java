package obvatia.webportal.model.linen;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * The distribution point whose planned delivery quantities of the current year are maintained.
 */
@Named
@ViewScoped
public class SelectDistributionPointFormPlannedData extends SelectDistributionPointForm {
	@Override
	public String getDetailsPage() {
		return "/pages/linen/enterPlannedDataDetails";
	}
}
