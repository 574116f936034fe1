package obvatia.webportal.controller.pwbresidential;

import obvatia.bl.MLObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.Color;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductFinishingMethod;
import obvatia.bl.product.WashingProcess;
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
import obvatia.webportal.model.search.SearchCriteriaWebModel;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;
import obvatia.webportal.validator.IDCodeResidentialValidator;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.inject.Inject;

import org.omnifaces.util.Faces;

/**
 * Base of the screens that add a residential client, show one with its garments, contacts, labels, delivery notes
 * and invoices, or show one of its garments, and return to the page they came from.
 * The client and the garment are handed on as flash attributes "client" and ClientGarmentsForm.PARAM_GARMENT.
 */
public abstract class ViewResidentialGarmentAction extends AbstractController {
	/** The item attribute searched on for each "search for" option of the garments tab. */
	private static final String[] GARMENT_SEARCH_FOR = { null, "idCode", "productCode", "productDesc", "clientNumber", "searchName", "name", "adminNumber", "departmentRoomNo" };
	protected static final String CLIENT_PAGE = "/pages/pwbresidential/client/viewClient";
	/** The tabs of the client view, in their order on the page; each tab's form marks its own tab when it is posted. */
	public static final int TAB_CONTACTS = 0, TAB_GARMENTS = 4;
	/** The modes of the contact form while it adds a contact or changes an existing one. */
	public static final int CONTACT_MODE_ADD = 0, CONTACT_MODE_EDIT = 1;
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
	/** The tab of the client view that is shown, kept as flash attribute "client.tab" while a garment is viewed. */
	protected Integer tab;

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
				assignLabelsForm.setProducts(selectItems(proxyAppServer.getGarmentMgr().genericGetAll(new SelectionCriteria(), Product.class)));
				assignLabelsForm.setWashingProcess(selectItems(proxyAppServer.getGarmentMgr().genericGetAll(new SelectionCriteria(), WashingProcess.class)));
				assignLabelsForm.setColors(selectItems(proxyAppServer.getGarmentMgr().genericGetAll(new SelectionCriteria(), Color.class)));
				if (!assignLabelsForm.getProducts().isEmpty())
					assignLabelsForm.setSelectedProductID((Long) assignLabelsForm.getProducts().get(0).getValue());
				changeLabelProduct();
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

	private static ArrayList<SelectItem> selectItems(List<? extends MLObject> objects) {
		ArrayList<SelectItem> items = new ArrayList<>();
		for (MLObject o : objects)
			items.add(new SelectItem(o.getID(), o.getCode() + " " + o.getStrDescription()));
		return items;
	}

	/** The finishing methods of the product chosen for the label. */
	public void changeLabelProduct() {
		try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("product", 1, assignLabelsForm.getSelectedProductID(), 9);
			assignLabelsForm.setFinishingMethods(selectItems(ProxyAppServer.getInstance().getGarmentMgr().genericGetAll(sc, ProductFinishingMethod.class)));
		} catch (Exception e) {
			WEBUtilities.handleException("Finishing methods", e, FacesContext.getCurrentInstance());
		}
	}

	/** Opens a contact of the client in the contact form to be changed. */
	public void editContact(ClientContactPerson contact) {
		addContactForm.setContact(contact);
		addContactForm.setMode(CONTACT_MODE_EDIT);
		addContactForm.setSelectedContactTypeId(contact.getContactType());
		addContactForm.setInvoiceContactPersonInitialValue(contact.isInvoiceContactPerson());
	}

	/** Saves the contact person of the contact form, new or changed, for the client; the invoices follow a change of the invoice contact. */
	public void addContact() {
		try {
			ClientContactPerson contact = addContactForm.getContact();
			contact.setClientID(client.getID());
			ProxyAppServer.getInstance().getPWBMgr().saveClientContactPerson(contact);
			contacts = ProxyAppServer.getInstance().getPWBMgr().getClientContactPersons(client.getID());
			if (contact.isInvoiceContactPerson() != addContactForm.isInvoiceContactPersonInitialValue())
				invoicesForm.setList(ProxyAppServer.getInstance().getPWBMgr().getClientInvoicesForWeb(client.getID()));
			addContactForm.postConstruct();
			addContactForm.setMode(CONTACT_MODE_ADD);
			addContactForm.setSelectedContactTypeId(0);
			addContactForm.setInvoiceContactPersonInitialValue(false);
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
					proxyAppServer.getWebPortalMgr().genericLoad(assignLabelsForm.getSelectedProductID(), Product.class), assignLabelsForm.getFinishingMethodID(),
					assignLabelsForm.getWashingProcessID(), assignLabelsForm.getColorID(), assignLabelsForm.getPrice(), assignLabelsForm.getRemark());
			garmentsForm.setList(proxyAppServer.getPWBMgr().getUniqueResidentialItemsForClient(client.getID()));
			assignLabelsForm.setScanID("");
		} catch (Exception e) {
			WEBUtilities.handleException("Assign label", e, facesContext);
		}
	}

	public List<ClientContactPerson> getContacts() {
		return contacts;
	}

	/** The client's garments that match the search of the garments tab. */
	public void searchGarments() {
		SearchCriteriaWebModel<PersistentObject> search = garmentsForm.getSearchModel();
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("client", 1, client.getID(), 9);
		if (search.getValue() != null && !search.getValue().isEmpty())
			sc.addCondition(GARMENT_SEARCH_FOR[search.getSearchFor()], search.getSearchType(), search.getValue(), 9);
		if (search.getFilterOn() == 1 && !search.getFilterPickListModel().getDualListModel().getTarget().isEmpty())
			sc.addCondition("stay", 1, search.getFilterPickListModel().getSelectedIds(), 9);
		else if (search.getFilterOn() > 1 && search.getSearchFilterDate() != null)
			sc.addCondition(search.getFilterOn() == 2 ? "lastInScanDate" : "lastOutDate", 1, new java.sql.Date(search.getSearchFilterDate().getTime()), 9);
		try {
			garmentsForm.setList(ProxyAppServer.getInstance().getPWBMgr().getUniqueResidentialItemsForWeb(sc));
		} catch (Exception e) {
			WEBUtilities.handleException("Search garments", e, FacesContext.getCurrentInstance());
		}
	}

	/** Opens one garment of the client; Back returns to the garments tab. */
	public void openGarment(long garmentID) {
		Faces.setFlashAttribute("client.tab", TAB_GARMENTS);
		Faces.setFlashAttribute("client", client.getID());
		Faces.setFlashAttribute(ClientGarmentsForm.PARAM_GARMENT, garmentID);
		UtilsController.navigateFromPage("/pages/pwbresidential/client/viewGarment");
	}

	public ClientResident getClient() {
		return client;
	}

	public void setClient(ClientResident client) {
		this.client = client;
	}

	public int getTab() {
		return tab == null ? TAB_CONTACTS : tab;
	}

	public void setTab(int tab) {
		this.tab = tab;
	}

	public DTOUniqueResidentialItemWeb getGarment() {
		return garment;
	}
}
