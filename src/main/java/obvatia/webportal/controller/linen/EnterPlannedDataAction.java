/*
 * Backs the planned-data pages: a selection page where a distribution point is chosen and a
 * details page where products are edited. The selection behaviour comes from the inherited generic
 * action, typed with the planned-data form. Saving writes each product's planned delivery quantity
 * for the current year through the contract manager. It then redirects to the selection page and
 * carries the delivery form's data across the redirect in flash scope.
 */
package obvatia.webportal.controller.linen;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.linen.SelectDistributionPointFormPlannedData;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import javax.servlet.ServletContext;

import org.omnifaces.util.Faces;

/**
 * Maintain planned distribution action bean
 */
@Named
@ViewScoped
@AbsMainPage(value="/pages/linen/enterPlannedData")
public class EnterPlannedDataAction extends SelectPrepareDeliveryStandardsAction<SelectDistributionPointFormPlannedData> {
	
    /**
     * Redirect outcome for the selection page, shared by the save method.
     */
    public static final String initDefault() {
        return MainServlet.navigateRedirect("/pages/linen/enterPlannedData");
    }
	
    @Override
    public void navigateToPreviousPage() {
        UtilsController.navigateFromPage("/pages/linen/enterPlannedData");
    }
    
  @Override
  public boolean isBackButtonVisible() {
      String action = getCurrentPage();
      switch (action) {
          case "/pages/linen/enterPlannedData":
              return false;
          case "/pages/linen/enterPlannedDataDetails":
              return true;
          default:
            return false;
      }
  }


  /**
   * Saves previous entered data
   * @return the navigation outcome, or null when saving failed
   */
  public String savePlannedDataEntry() {
      ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
      ServletContext servletContext = (ServletContext)context.getContext();
      FacesContext facesContext = FacesContext.getCurrentInstance();
      ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");      
      ArrayList<StandardDeliveryLine> sdlList = getDeliveryStandardsForm().getProducts();
      System.out.println("deliveryStandardsForm: " + getDeliveryStandardsForm());
      // A null or empty product list saves nothing, but the method still continues to the
      // redirect.
      if (sdlList != null && !sdlList.isEmpty()) {
          for (StandardDeliveryLine p : sdlList) {
              try {
                  proxyAppServer.getContractMgr().updatePLPDQtyCurrentYear(
                          p.getProductListPerDistrPoint().getID(), p.getProductListPerDistrPoint().getPlannedDelQtyCurrentYear());
                  Utils.logWebUserAction(WebEventType.PLANNED_DATA_ENTRY,null );
              } catch (Exception ex) {
                  WEBUtilities.handleException("Saving Planned Data Entry ", ex, facesContext);
                  Logger.log("", ex);
                  return null;
              }              
          }
      }
      
      // Forward to initial page
      getForm().setShowStandardDeliverySchedules(false);
      // Flash attributes survive the redirect below, so the next request can read the standard
      // delivery, products, days and columns.
      Faces.setFlashAttribute("standardDelivery", getDeliveryStandardsForm().getStandardDelivery());
      Faces.setFlashAttribute("products", getDeliveryStandardsForm().getProducts());
      Faces.setFlashAttribute("days", getDeliveryStandardsForm().getDays());
      Faces.setFlashAttribute("columns", getDeliveryStandardsForm().getColumns());
      return initDefault();
  }  
}
