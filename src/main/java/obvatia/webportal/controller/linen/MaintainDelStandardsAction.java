/*
 * Request-scoped bean for the delivery dates and standards pages, built on the inherited
 * select-and-prepare action. It controls the back button and the page title for the selection page
 * and the maintenance page.
 */
package obvatia.webportal.controller.linen;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.linen.SelectDistributionPointFormDelStandards;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.Utils;

import javax.annotation.PostConstruct;
import javax.enterprise.context.RequestScoped;
import javax.inject.Named;

/**
 * Bean for Maintain Delivery dates and standards page
 */
@Named
@RequestScoped
@AbsMainPage(value="/pages/linen/selectStandardDelivery")
public class MaintainDelStandardsAction extends SelectPrepareDeliveryStandardsAction<SelectDistributionPointFormDelStandards> {
    	
    /**
     * Calls initDefault whenever the bean is created and discards its outcome.
     */
    @PostConstruct
    public void init() {
        initDefault();
    }    
    
    public static final String initDefault() {
        return MainServlet.navigateRedirect("/pages/linen/selectStandardDelivery");
    }
    
    /**
     * Determines if the back button is visible
     *               
     * @return true if the currentpage ="/pages/linen/maintainDeliveryStandards"
     *              false if currentpage="/pages/linen/selectStandardDelivery"
     */
  @Override
  public boolean isBackButtonVisible() {
    // Shows the back button only on the maintenance page. Every other page hides it.
    return getCurrentPage().equals("/pages/linen/maintainDeliveryStandards"); 
  }

  @Override
  public void navigateToPreviousPage() {
      UtilsController.navigateFromPage("/pages/linen/selectStandardDelivery");
  }

  /**
   * Uses the inherited title on the selection page, a translated title on the maintenance page,
   * and an empty string on any other page.
   */
  @Override
  public String getPageTitle() {
      if (getCurrentPage().equals("/pages/linen/selectStandardDelivery")) {
          return super.getPageTitle();
      } else if (getCurrentPage().equals("/pages/linen/maintainDeliveryStandards")) {
          return Utils.translate("stdDeliv.titleDelStd");
      }
      return "";
  }
  
}
