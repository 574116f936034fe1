/*
 * Searches the session customer's residential clients and opens a client for viewing or adds a new
 * one. searchAction builds a SelectionCriteria with the customer condition, an optional
 * active-only condition and one text condition picked by the search-for value. It can also build a
 * pick-list filter, then asks the PWB manager for the matching clients. The results are sorted by
 * client number and stored in the form, and each client's flag code is replaced by its description
 * in the user's language. Navigation passes the client through the flash scope. Opening a client
 * registers this page, so coming back runs the search again.
 */
package obvatia.webportal.controller.pwbresidential;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.pwb.ClientResident;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSArrayList;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractSearchController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.pwbresidential.ClientsForm;
import obvatia.webportal.util.AbsSelectItem;
import obvatia.webportal.util.BackButtonReloadSearchListController;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

@Named
@ViewScoped
@AbsMainPage("/pages/pwbresidential/client/client")
public class ClientAction extends AbstractSearchController {

    @Inject
    private ClientsForm form;

    /** Back from a client shows the search it was opened from again, with its results. */
    @PostConstruct
    public void reloadSearchAfterBack() {
        if (BackButtonReloadSearchListController.getInstance().containsPage(getClass()))
            searchAction();
    }

    @Override
    public String searchAction() {
    	
    	// The label is set before searching, so it is in place even if the search throws.
    	form.setNoDataLabel(Utils.translate("table.message.noinformationfound"));
    	
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest)context.getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext)context.getContext();

        // The proxy is read from the servlet context attribute "KEY_PROXYAPPSERVER" rather than
        // from ProxyAppServer.getInstance().
        ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");

        WEBUser webUser =(WEBUser)session.getAttribute("webuser");

        Customer customer = (Customer)session.getAttribute("customer");

        try {
            SelectionCriteria sc = new SelectionCriteria();
            // Every search carries a condition on the session customer's ID.
            sc.addCondition("customer", 1, customer.getID(), 9);
            if (form.isActiveClientsOnly()) {
                sc.addCondition("clientActive", 1, "Y", 9);
            }
            // A text condition is added only for a non-empty value. A search-for value outside 0–4
            // adds none here.
            if ((form.getSearchModel().getValue() != null) && (!form.getSearchModel().getValue().isEmpty())) {
                switch (form.getSearchModel().getSearchFor()) {
                    case 0:
                        sc.addCondition("searchName", form.getSearchModel().getSearchType(), form.getSearchModel().getValue(), 9);
                        break;
                    case 1:
                        sc.addCondition("name", form.getSearchModel().getSearchType(), form.getSearchModel().getValue(), 9);
                        break;
                    case 2:
                        sc.addCondition("clientNumber", form.getSearchModel().getSearchType(), form.getSearchModel().getValue(), 9);
                        break;
                    case 3:
                        sc.addCondition("adminNumber", form.getSearchModel().getSearchType(), form.getSearchModel().getValue(), 9);
                        break;
                    case 4:
                        sc.addCondition("departmentRoomNo", form.getSearchModel().getSearchType(), form.getSearchModel().getValue(), 9);
                        break;
                }

            }
            ArrayList<Comparable> filters = null;
            // search type 5 filters by the items selected in the pick list
            if (form.getSearchModel().getSearchFor() == 5) {
                List<AbsSelectItem> selectedList = form.getSearchModel().getFilterPickListModel().getDualListModel().getTarget();
                if (selectedList != null && selectedList.size() > 0) {
                    // The filter list holds Integer 1 followed by the selected items' persistent
                    // IDs joined by commas. For example, items 7 and 12 give [1, "7,12"]. With
                    // nothing selected, filters stays null.
                    filters = new ArrayList<>(2);
                    filters.add(Integer.valueOf(1));
                    StringBuilder filterString = new StringBuilder();
                    for (int i = 0; i < selectedList.size(); i++) {
                        AbsSelectItem item = selectedList.get(i);
                        if (i > 0) {
                            filterString.append(",");
                        }
                        filterString.append(item.getPersistentObjectId());
                    }
                    filters.add(filterString.toString());
                }
            }

            ArrayList<ClientResident> data = proxyAppServer.getPWBMgr().getAllResidentsForWeb(sc, filters, false);
            // Sorts by the "clientNumber" property before the list is stored in the form.
            WEBUtilities.sortCollection(data, "clientNumber");
            form.setClients(data);

            // With no results, the pick-list selection is cleared and an error message is shown.
            // It then returns early, so the flag translation below is skipped.
            if (data==null || data.isEmpty()) {
            	form.getSearchModel().getFilterPickListModel().resetSelection();
                Utils.addGlobalErrorMessage("table.message.noinformationfound");
                form.setNoDataLabel(Utils.translate("table.message.noinformationfound"));
                return null;
            } 
            // An ABSArrayList marked incomplete adds a warning that more records exist.
            if ((form.getClients() instanceof ABSArrayList) && (((ABSArrayList)form.getClients()).isIncomplete())) {
                Utils.addGlobalWarningMessage("warning.searchWearerForm.moreRecords");
            }
        	
            for (int i = 0; i < form.getClients().size(); i++) {
                ClientResident clientResident = form.getClients().get(i);
                if (clientResident.getFlag() != null) {
                    DescriptionObject descriptionObject = clientResident.getFlag().getDescription(webUser.getLanguage());
                    if (descriptionObject != null) {
                        // Overwrites the flag's code with its description in the web user's
                        // language, changing the objects held in the form's client list.
                        clientResident.getFlag().setCode(descriptionObject.getDescription());
                    }
                }
            }
        } catch (Exception t) {
            // Failures are passed to WEBUtilities.handleException with the label "Display
            // clients". Returning null keeps the current view.
            WEBUtilities.handleException("Display clients", t, FacesContext.getCurrentInstance());
        }

        return null;
    }

    public void forwardToAddClientPage() {
        // Puts -1 in the "client" flash attribute instead of a selected client's ID.
        Faces.setFlashAttribute("client", -1L);
        UtilsController.navigateFromPage("/pages/pwbresidential/client/addClient");
    }

    public ClientsForm getForm() {
        return form;
    }

    public void setForm(ClientsForm form) {
        this.form = form;
    }

    public void forwardToViewClientPage() {
        // Registers this page before navigating, so reloadSearchAfterBack runs the search again
        // when the user comes back. Needs a selected object, because its ID is read next.
        BackButtonReloadSearchListController.getInstance().addPage(getClass());
        Faces.setFlashAttribute("client", form.getSelectedObject().getID());
        UtilsController.navigateFromPage("/pages/pwbresidential/client/viewClient");
    }
}
