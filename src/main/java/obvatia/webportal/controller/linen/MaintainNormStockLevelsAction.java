/*
 * View-scoped bean for the norm stock level pages, built on the inherited select-and-prepare
 * action. It controls back-button visibility, the page title and the back navigation for the
 * selection and maintenance pages.
 */
package obvatia.webportal.controller.linen;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.linen.SelectDistributionPointFormNormStock;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.Utils;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
@AbsMainPage(value="/pages/linen/selectStandardDeliveryNormStock")
public class MaintainNormStockLevelsAction extends SelectPrepareDeliveryStandardsAction<SelectDistributionPointFormNormStock> {
	
    	
    /**
     * Runs initDefault once when the bean is created, and ignores the outcome it returns.
     */
    @PostConstruct
    public void init() {
        initDefault();
    }
    
    public static final String initDefault() {
        return MainServlet.navigateRedirect("/pages/linen/selectStandardDeliveryNormStock");
    }

    @Override
    public void navigateToPreviousPage() {
        UtilsController.navigateFromPage("/pages/linen/selectStandardDeliveryNormStock");
    }
    
    @Override
    public boolean isBackButtonVisible() {
        String action = getCurrentPage();
        switch (action) {
            case "/pages/linen/selectStandardDeliveryNormStock":
                return false;
            case "/pages/linen/maintainNormStockLevels":
                return true;
            default:
                return false;
        }
    }

    /**
     * The inherited title is used on the selection page and a translated norm-stock title on the
     * maintenance page. Any other page gets an empty title.
     */
    @Override
    public String getPageTitle() {
        if (getCurrentPage().equals("/pages/linen/selectStandardDeliveryNormStock")) {
            return super.getPageTitle();
        } else if (getCurrentPage().equals("/pages/linen/maintainNormStockLevels")) {
            return Utils.translate("stdDeliv.titleNormStock");
        }
        return "";
    }

}
