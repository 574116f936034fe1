/*
 * Drives a view-scoped search over residential garments, with a search model kept via
 * @SaveProperty. On construction it fetches stays through the application server proxy, filtered
 * on stay type and the web user's language. Whenever filter option 1, the stay filter, is active,
 * changePickListData loads those stays into the filter pick list, and every call to it clears the
 * selection. initSearchModel builds the search-for and filter options from the session's web user,
 * and printReport passes the current client's ID to the report action, so setClient must run
 * first.
 */
package obvatia.webportal.model.pwbresidential;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.Stay;
import obvatia.bl.pwb.ClientResident;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.controller.pwbresidential.RptResidItemsPerClientAction;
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
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@ViewScoped
public class ClientGarmentsForm extends GenericForm<DTOUniqueResidentialItemWeb>{
    public static final String PARAM_GARMENT = "ClientGarmentsForm.garment";
    private List<DTOUniqueResidentialItemWeb> list;
    private ClientResident client;
    private List<PersistentObject> stays;
    @SaveProperty
    private SearchCriteriaWebModel<PersistentObject> searchModel = new SearchCriteriaWebModel<PersistentObject>();
    private boolean forSearchScreen;
    private boolean printReportIcon;
    private String currentPage;
    
    
    @PostConstruct
    public void initForm() {
        initStays();
    }
    
    @Override
    public void actionAfterWebUserSettingsInjected() {
        changePickListData();
    }    
    
    @Override
    public void initSearchModel() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        // Requires a "webuser" session attribute; its product-description-only flag decides
        // whether the product code option is offered.
        WEBUser user = (WEBUser)session.getAttribute("webuser");
        
        // The IDs are fixed, not positions: for a product-description-only user the list holds
        // seven entries with IDs 1 and 3 to 8, so ID 2 is simply absent.
        ArrayList<SearchSelectItem> searchForList = new ArrayList<SearchSelectItem>(5);
        searchForList.add(new SearchSelectItem(1, Utils.translate("option.searchresidentialgarment.idcode"), SearchCriteriaWebModel.TYPE_TEXT));
        if (!user.isProductDescriptionOnly()) {
            searchForList.add(new SearchSelectItem(2, Utils.translate("option.searchresidentialgarment.prodCode"), SearchCriteriaWebModel.TYPE_TEXT));
        }
        searchForList.add(new SearchSelectItem(3, Utils.translate("option.searchresidentialgarment.prodDescr"), SearchCriteriaWebModel.TYPE_TEXT));
        searchForList.add(new SearchSelectItem(4, Utils.translate("option.searchresidentialgarment.clientNUmber"), SearchCriteriaWebModel.TYPE_NUMBER));
        searchForList.add(new SearchSelectItem(5, Utils.translate("option.searchresidentialgarment.clientsearchname"), SearchCriteriaWebModel.TYPE_TEXT));
        searchForList.add(new SearchSelectItem(6, Utils.translate("option.searchresidentialgarment.clientname"), SearchCriteriaWebModel.TYPE_TEXT));
        searchForList.add(new SearchSelectItem(7, Utils.translate("option.searchresidentialgarment.cladminnum"), SearchCriteriaWebModel.TYPE_TEXT));
        searchForList.add(new SearchSelectItem(8, Utils.translate("option.searchresidentialgarment.roomnumber"), SearchCriteriaWebModel.TYPE_TEXT));
        searchModel.setSearchForList(searchForList);
        
        
        ArrayList<SelectItem> filterOptions = new ArrayList<SelectItem>(3);
        // Option 1 is a plain AbsSelectItem with no search type because it filters through the
        // stay pick list that changePickListData fills; options 2 and 3 are date filters.
        filterOptions.add(new AbsSelectItem(1L, Integer.valueOf(1), Utils.translate("option.searchresidentialgarment.stay")));
        filterOptions.add(new SearchSelectItem(2, Utils.translate("option.searchresidentialgarment.lastinscandate"), SearchCriteriaWebModel.TYPE_DATE));
        filterOptions.add(new SearchSelectItem(3, Utils.translate("option.searchresidentialgarment.lastoutdate"), SearchCriteriaWebModel.TYPE_DATE));
        searchModel.setFilterOptionsList(filterOptions);
        searchModel.init();        
    }
    
    public void initStays() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        ServletContext servletContext = (ServletContext) context.getContext();
        // The proxy comes from the servlet context and the user from the HTTP session; this runs
        // from @PostConstruct, so both must already exist when the view first creates the bean.
        ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
        HttpServletRequest request =(HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        WEBUser webuser =(WEBUser) session.getAttribute("webuser");
        
        FacesContext facesContext = FacesContext.getCurrentInstance();
        try {
            SelectionCriteria sc = new SelectionCriteria();
            // One condition on stayType and one on the logged-in web user's language ID.
            sc.addCondition("stayType", 1, 5, 9);
            sc.addCondition("webUserLanguageId", 1, webuser.getLanguage().getID(), 9);
            // The raw List is stored as the stays list; any failure in this block is reported
            // through WEBUtilities.handleException instead of propagating.
            List stays = proxyAppServer.getGarmentMgr().genericGetAll(sc, Stay.class);
            setStays(stays);
            //reset selection
            getSearchModel().getFilterPickListModel().resetSelection();
            // Refills the pick list at once, so a view whose filter is already on the stay option
            // shows the freshly loaded stays.
            changePickListData();
        } catch (Exception e) {
            WEBUtilities.handleException("Error loading stays for residential garments", e, facesContext);
        }
            
    }
    
    public void changePickListData() {
        // filter option 1 filters on stay
        if (getSearchModel().getFilterOn()==1) {
            if (getStays() == null) {
                initStays();
            }
            
            getSearchModel().getFilterPickListModel().initialize(getStays());
        }
        getSearchModel().changeFilterOnOperators();
        // The selection is cleared on every call, so switching filter options never carries picks
        // from one option to the next.
        getSearchModel().getFilterPickListModel().resetSelection();
        
        
    }
    
    public void resetAllSelected() {
        // Clears results, pick-list choices and the typed search value together; the list becomes
        // empty, not null.
        setList(new ArrayList<DTOUniqueResidentialItemWeb>());
        getSearchModel().getFilterPickListModel().resetSelection();
        getSearchModel().setValue("");
    }
    
    @Override
    public String getExportFilename() {
        return "ResidentialGarments";
    }

    @Override
    public String getExportTitle() {
        return Utils.translate("menu.residentialGarments.title");
    }

    public List<DTOUniqueResidentialItemWeb> getList() {
        return list;
    }

    public void setList(List<DTOUniqueResidentialItemWeb> list) {
        this.list = list;
    }

    @Override
    public boolean isPrintReportIcon() {
        return printReportIcon;
    }

    @Override
    public void setPrintReportIcon(boolean printReportIcon) {
        this.printReportIcon = printReportIcon;
    }
    
    public void printReport() {
        // Needs a client set through setClient; the report is built from that client's ID alone,
        // not from the current result list.
        RptResidItemsPerClientAction.printUniqueResidentialItemsReportForClient(client.getID());
    }

    public ClientResident getClient() {
        return client;
    }

    public void setClient(ClientResident client) {
        this.client = client;
    }

    public SearchCriteriaWebModel<PersistentObject> getSearchModel() {
        return searchModel;
    }

    public void setSearchModel(SearchCriteriaWebModel<PersistentObject> searchModel) {
        this.searchModel = searchModel;
    }

    public boolean isForSearchScreen() {
        return forSearchScreen;
    }

    public void setForSearchScreen(boolean forSearchScreen) {
        this.forSearchScreen = forSearchScreen;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public List<PersistentObject> getStays() {
        return stays;
    }

    public void setStays(List<PersistentObject> stays) {
        this.stays = stays;
    }
    
    
}
