package obvatia.webportal.model.linen;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * The distribution point whose standard delivery quantities per weekday are maintained.
 */
@Named
@ViewScoped
public class SelectDistributionPointFormDelStandards extends SelectDistributionPointForm {
	@Override
	public String getDetailsPage() {
		return "/pages/linen/maintainDeliveryStandards";
	}
}
