package obvatia.webportal.model.linen;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * The distribution point whose norm stock levels are maintained.
 */
@Named
@ViewScoped
public class SelectDistributionPointFormNormStock extends SelectDistributionPointForm {
	@Override
	public String getDetailsPage() {
		return "/pages/linen/maintainNormStockLevels";
	}
}
