/*
 * Supports a view-scoped search over resident clients of the session's customer. On construction
 * it empties the client list and the no-data label, then loads that customer's departments with
 * active rooms into the search model's filter pick list and copies the pick list's source side
 * into departments. initSearchModel supplies six search-for options, the last being a department
 * pick list; the search model and the active-only flag are kept via @SaveProperty.
 */
package obvatia.webportal.model.pwbresidential;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.pwb.ClientResident;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.model.search.SearchCriteriaWebModel;
import obvatia.webportal.model.search.SearchSelectItem;
import obvatia.webportal.util.AbsSelectItem;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@ViewScoped
public class ClientsForm extends GenericForm<ClientResident> implements IClientsForm{
    @SaveProperty
    private SearchCriteriaWebModel<Department> searchModel = new SearchCriteriaWebModel<Department>();
    @SaveProperty
    private boolean activeClientsOnly;
    private List<AbsSelectItem> departments = new ArrayList<AbsSelectItem>();
    private List<ClientResident> clients;
    
    @PostConstruct
    public void postConstruct() {
        clients = new ArrayList<ClientResident>();
        // Cleared so the form carries no no-data text while clients is still an empty list.
        setNoDataLabel("");
        // Departments load once, when the bean is created, separately from initSearchModel.
        initFilterDepartments();
    }

    @Override
    public void initSearchModel() {
        initFilterSearchFor();
    }
    
    private void initFilterSearchFor() {
        // IDs run 0 to 5 in list order; ID 5 is the only pick-list entry, matching the department
        // pick list filled by initFilterDepartments.
        ArrayList<SearchSelectItem> searchForList = new ArrayList<SearchSelectItem>(5);
        searchForList.add(new SearchSelectItem(0, Utils.translate("option.searchclients.searchname"), SearchCriteriaWebModel.TYPE_TEXT));
        searchForList.add(new SearchSelectItem(1, Utils.translate("option.searchclients.name"), SearchCriteriaWebModel.TYPE_TEXT));
        searchForList.add(new SearchSelectItem(2, Utils.translate("option.searchclients.clientnum"), SearchCriteriaWebModel.TYPE_NUMBER));
        searchForList.add(new SearchSelectItem(3, Utils.translate("option.searchclients.adminnum"), SearchCriteriaWebModel.TYPE_TEXT));
        searchForList.add(new SearchSelectItem(4, Utils.translate("option.searchclients.roomNumber"), SearchCriteriaWebModel.TYPE_TEXT));
        searchForList.add(new SearchSelectItem(5, Utils.translate("option.searchclients.department"), SearchCriteriaWebModel.TYPE_PICKLIST));
        searchModel.setSearchForList(searchForList);
        searchModel.init();
    }

    public SearchCriteriaWebModel<Department> getSearchModel() {
        return searchModel;
    }

    @Override
    public String getExportFilename() {
        // Uses the translated menu title, so the exported file name changes with the user's
        // language.
        return Utils.translate("menu.clients.title");
    }

    @Override
    public String getExportTitle() {
        return Utils.translate("menu.clients.title");
    }

    public List<AbsSelectItem> getDepartments() {
        return departments;
    }

    public void setDepartments(List<AbsSelectItem> departments) {
        this.departments = departments;
    }

    public List<ClientResident> getClients() {
        return clients;
    }

    public void setClients(List<ClientResident> clients) {
        this.clients = clients;
    }

    public boolean isActiveClientsOnly() {
        return activeClientsOnly;
    }

    public void setActiveClientsOnly(boolean activeClientsOnly) {
        this.activeClientsOnly = activeClientsOnly;
    }
    
    public void initFilterDepartments() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        // Requires a "customer" session attribute; its ID selects which departments are fetched.
        Customer customer = (Customer)session.getAttribute("customer");
        try {
            ArrayList<Department> departments = ProxyAppServer.getInstance().getCustomerMgr().getDepartmentsWithActiveRooms(customer.getID(), false);
            // A null result becomes an empty list, so the pick list is still initialized, just
            // with no entries.
            if (departments == null) {
                departments = new ArrayList<Department>();
            }
            getSearchModel().getFilterPickListModel().initialize(departments);
            // Copies the pick list's source side into a new list, so departments is a snapshot
            // that later moves in the dual list do not change.
            setDepartments(new ArrayList<AbsSelectItem>(getSearchModel().getFilterPickListModel().getDualListModel().getSource()));
        } catch (Exception e) {
            // Any failure, including a missing customer, goes to WEBUtilities.handleException, and
            // departments keeps its earlier value.
            WEBUtilities.handleException("Load departments", e, FacesContext.getCurrentInstance());
        }
    }

    public void setSearchModel(SearchCriteriaWebModel<Department> searchModel) {
        this.searchModel = searchModel;
    }

}
