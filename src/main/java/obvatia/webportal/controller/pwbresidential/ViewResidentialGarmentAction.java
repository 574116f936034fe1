package obvatia.webportal.controller.pwbresidential;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.inject.Inject;

import org.omnifaces.util.Faces;

import obvatia.bl.customer.Customer;
import obvatia.bl.product.Product;
import obvatia.bl.pwb.ClientContactPerson;
import obvatia.bl.pwb.ClientResident;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.controller.AbstractController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.pwbresidential.AddContactForm;
import obvatia.webportal.model.pwbresidential.AssignLabelsForm;
import obvatia.webportal.model.pwbresidential.ClientDeliveryNotesForm;
import obvatia.webportal.model.pwbresidential.ClientGarmentsForm;
import obvatia.webportal.model.pwbresidential.ClientInvoicesForm;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;
import obvatia.webportal.validator.IDCodeResidentialValidator;

/**
 * Base of the screens that add a residential client, show one with its garments, contacts, labels, delivery notes
 * and invoices, or show one of its garments, and return to the page they came from.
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
	@Inject
	protected AddContactForm addContactForm;
	@Inject
	protected AssignLabelsForm assignLabelsForm;
	protected List<ClientContactPerson> contacts;

	@PostConstruct
	public void loadClientAndGarment() {
		Long clientID = Utils.getToSetFlashAttribute("client");
		Long garmentID = Faces.getFlashAttribute(ClientGarmentsForm.PARAM_GARMENT);
		try {
			ProxyAppServer proxyAppServer = ProxyAppServer.getInstance();
			if (clientID != null && clientID == -1L) {
				client = new ClientResident();
				client.setCustomerID(((Customer) Faces.getSessionAttribute("customer")).getID());
			} else if (clientID != null) {
				client = proxyAppServer.getWebPortalMgr().genericLoad(clientID, ClientResident.class);
				contacts = proxyAppServer.getPWBMgr().getClientContactPersons(clientID);
				assignLabelsForm.setProducts(new ArrayList<SelectItem>());
				for (Product product : proxyAppServer.getGarmentMgr().genericGetAll(new SelectionCriteria(), Product.class))
					assignLabelsForm.getProducts().add(new SelectItem(product.getID(), product.getCode() + " " + product.getStrDescription()));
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

	/** Saves the client and shows it. */
	public void saveClient() {
		try {
			ProxyAppServer.getInstance().getPWBMgr().saveClientResident(client);
			Faces.setFlashAttribute("client", client.getID());
			UtilsController.navigateFromPage(CLIENT_PAGE);
		} catch (Exception e) {
			WEBUtilities.handleException("Save client", e, FacesContext.getCurrentInstance());
		}
	}

	/** Adds the contact person entered in the contact form to the client. */
	public void addContact() {
		try {
			ClientContactPerson contact = addContactForm.getContact();
			contact.setClientID(client.getID());
			ProxyAppServer.getInstance().getPWBMgr().saveClientContactPerson(contact);
			contacts = ProxyAppServer.getInstance().getPWBMgr().getClientContactPersons(client.getID());
			addContactForm.postConstruct();
		} catch (Exception e) {
			WEBUtilities.handleException("Add contact", e, FacesContext.getCurrentInstance());
		}
	}

	/** Gives the scanned label, checked by the ID code validator, to the client for the chosen product. */
	public void assignLabel() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		Customer customer = (Customer) Faces.getSessionAttribute("customer");
		if (!IDCodeResidentialValidator.validate(facesContext, assignLabelsForm.getScanID(), customer.getDefaultBU().getID(), IDCodeResidentialValidator.CODE_ASSIGNLABELS))
			return;
		try {
			ProxyAppServer proxyAppServer = ProxyAppServer.getInstance();
			Long itemID = Faces.getSessionAttribute(IDCodeResidentialValidator.FOUND_UNIQUEITEM_ID);
			proxyAppServer.getPWBMgr().assignUniqueResidentialItemToClient(itemID == null ? 0L : itemID, client, assignLabelsForm.getScanID(),
					proxyAppServer.getWebPortalMgr().genericLoad(assignLabelsForm.getSelectedProductID(), Product.class));
			garmentsForm.setList(proxyAppServer.getPWBMgr().getUniqueResidentialItemsForClient(client.getID()));
			assignLabelsForm.setScanID("");
		} catch (Exception e) {
			WEBUtilities.handleException("Assign label", e, facesContext);
		}
	}

	public List<ClientContactPerson> getContacts() {
		return contacts;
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
