package obvatia.webportal.controller.pwbresidential;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.inject.Inject;

import org.omnifaces.util.Faces;

import obvatia.bl.pwb.ClientResident;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.controller.AbstractController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.pwbresidential.ClientDeliveryNotesForm;
import obvatia.webportal.model.pwbresidential.ClientGarmentsForm;
import obvatia.webportal.model.pwbresidential.ClientInvoicesForm;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

/**
 * Base of the screens that show a residential client with its garments, delivery notes and invoices, or one of its
 * garments, and return to the page they came from.
 * The client and the garment are handed on as flash attributes "client" and ClientGarmentsForm.PARAM_GARMENT.
 */
public abstract class ViewResidentialGarmentAction extends AbstractController {
	private static final long serialVersionUID = 1L;
	protected static final String CLIENT_PAGE = "/pages/pwbresidential/client/viewClient";
	protected ClientResident client;
	protected String backPage;
	protected DTOUniqueResidentialItemWeb garment;
	@Inject
	protected ClientGarmentsForm garmentsForm;
	@Inject
	protected ClientDeliveryNotesForm deliveryNotesForm;
	@Inject
	protected ClientInvoicesForm invoicesForm;

	@PostConstruct
	public void loadClientAndGarment() {
		Long clientID = Utils.getToSetFlashAttribute("client");
		Long garmentID = Faces.getFlashAttribute(ClientGarmentsForm.PARAM_GARMENT);
		try {
			ProxyAppServer proxyAppServer = ProxyAppServer.getInstance();
			if (clientID != null) {
				client = proxyAppServer.getWebPortalMgr().genericLoad(clientID, ClientResident.class);
				garmentsForm.setClient(client);
				garmentsForm.setList(proxyAppServer.getPWBMgr().getUniqueResidentialItemsForClient(clientID));
				deliveryNotesForm.setList(proxyAppServer.getPWBMgr().getClientDeliveryNotesForWeb(clientID));
				invoicesForm.setList(proxyAppServer.getPWBMgr().getClientInvoicesForWeb(clientID));
			}
			if (garmentID != null)
				garment = proxyAppServer.getPWBMgr().loadUniqueResidentialItemForWeb(garmentID, Utils.currentWebUserLanguage().getID());
		} catch (Exception e) {
			WEBUtilities.handleException("Residential client", e, FacesContext.getCurrentInstance());
		}
		backPage = garment != null ? CLIENT_PAGE : "/pages/pwbresidential/client/client";
	}

	/** Opens one garment of the client. */
	public void openGarment(long garmentID) {
		Faces.setFlashAttribute("client", client.getID());
		Faces.setFlashAttribute(ClientGarmentsForm.PARAM_GARMENT, garmentID);
		UtilsController.navigateFromPage("/pages/pwbresidential/client/viewGarment");
	}

	@Override
	public boolean isBackButtonVisible() {
		return backPage != null;
	}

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

	public DTOUniqueResidentialItemWeb getGarment() {
		return garment;
	}
}
