package obvatia.webportal.controller.pwbresidential;

import obvatia.bl.pwb.ClientResident;
import obvatia.webportal.controller.AbstractController;

/**
 * Base of the screens that show the garments of a residential client and return to the page they came from.
 */
public abstract class ViewResidentialGarmentAction extends AbstractController {
	private static final long serialVersionUID = 1L;
	protected ClientResident client;
	protected String backPage;

	public ClientResident getClient() {
		return client;
	}

	public void setClient(ClientResident client) {
		this.client = client;
	}

	public String getBackPage() {
		return backPage;
	}

	public void setBackPage(String backPage) {
		this.backPage = backPage;
	}
}
