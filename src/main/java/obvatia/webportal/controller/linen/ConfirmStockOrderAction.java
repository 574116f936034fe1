/*
 * Backs a page with two lists of stock count orders: selected open orders can be confirmed, and
 * selected confirmed orders can have their confirmation revoked. Confirming takes two steps:
 * confirmOrders picks the orders and stores them in ordersToConfirm, then processCountOrders sends
 * that list to the application server. The second step runs at once unless an order is past its
 * ordering deadline. In that case the late flag stays true, and processCountOrders must be called
 * later while the same view-scoped bean still holds the list. Both actions end by navigating back
 * to the same page.
 */
package obvatia.webportal.controller.linen;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.InternetOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.linen.ConfirmStockOrderForm;
import obvatia.webportal.model.linen.ConfirmedStockOrderForm;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@ViewScoped
@AbsMainPage(value="/pages/linen/confirmstockcountorders")
public class ConfirmStockOrderAction extends AbstractMenuItemController
{
    /**
     * Source of the orders that can be confirmed, and of the reference and send-email choice used
     * when processing.
     */
    @Inject
    private ConfirmStockOrderForm toConfirmForm;
    /**
     * Source of the already confirmed orders offered for revoking.
     */
    @Inject
    private ConfirmedStockOrderForm confirmedForm;

    /**
     * Filled by confirmOrders and read by processCountOrders. The view scope keeps it between
     * those two calls when confirmation waits for the user.
     */
    private ArrayList<InternetOrder> ordersToConfirm = new ArrayList<>();
    /**
     * True when at least one order in ordersToConfirm is past its ordering deadline, which holds
     * back processing.
     */
    private boolean atLeastOneCountConfirmedAfterDeadline;
    
    public ConfirmStockOrderAction() {
    }
    
    /**
     * Rebuilds the selection on every call, so a second call replaces the earlier list and flag.
     * For example, if orders with status 1, 2 and 3 are selected, only the first two are taken. If
     * either of them is past its deadline, nothing is processed yet.
     */
    public void confirmOrders()
    {
        // Returns before the flag and list are reset, so a null order list keeps the values from
        // the previous call.
        if (this.toConfirmForm.getInternetOrders() == null) return;
        atLeastOneCountConfirmedAfterDeadline = false;
        ordersToConfirm.clear();
        for (InternetOrder io : this.toConfirmForm.getInternetOrders()) {
            // Only selected orders with status 2 or lower qualify. Status 3 is the state that
            // revokeOrders works on.
            if (io.isSelected() && io.getStatus() <= 2) {
                ordersToConfirm.add(io);
                atLeastOneCountConfirmedAfterDeadline = atLeastOneCountConfirmedAfterDeadline
                        || io.isOrderingDeadlineTimePast();
            }            
        }
        // Orders confirmed after the deadline are processed only after the user agrees
        if (!atLeastOneCountConfirmedAfterDeadline) {
            processCountOrders();
        }
    }
    
    /**
     * Read by the page to decide whether to ask the user before processing.
     */
    public boolean isAtLeastOneCountConfirmedAfterDeadline() {
        return atLeastOneCountConfirmedAfterDeadline;
    }

    public void setAtLeastOneCountConfirmedAfterDeadline(boolean atLeastOneCountConfirmedAfterDeadline) {
        this.atLeastOneCountConfirmedAfterDeadline = atLeastOneCountConfirmedAfterDeadline;
    }

    /**
     * Processes whatever confirmOrders left in ordersToConfirm, using the customer and web user
     * stored in the session. If either is missing, the call fails inside the try and the error is
     * shown.
     */
    public void processCountOrders() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest)context.getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext)context.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        
        ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
        WEBUser webUser = (WEBUser)session.getAttribute("webuser");
        Customer customer = (Customer)session.getAttribute("customer");
       
        try {
            // Apart from the customer, reference, user and order list, every argument is fixed
            // here. The returned list, not ordersToConfirm, is what feeds the status update, mail
            // and report.
            ArrayList<InternetOrder> processedOrders = proxyAppServer.getStockCountingMgr().generateAndProcessInternetOrders(
                            ABSUtil.fromDateToLong(null),
                            -1L, 
                            -1L, 
                            -1L, 
                            null,
                            customer.getID(),
                            toConfirmForm.getReference(), 
                            webUser.getID(), 
                            ordersToConfirm);
            Utils.logWebUserAction(WebEventType.CONFIRM_STOCK_COUNT,null );
            toConfirmForm.setStatusses(processedOrders);
            FacesContext.getCurrentInstance().addMessage("errorprinting", Utils.getMessageFromResourceFile("prompt.confirmcountsorders.ordersprocessed"));
            // Mail failures are caught inside their own try, so the report below is still printed
            // and the send-email choice is still cleared.
            if (toConfirmForm.isSendEmail()) {            
                try {
                    proxyAppServer.getGarmentMgr().sendInternetOrderViaEmail(
                        customer,
                        processedOrders,
                        webUser.getID(),
                        true, /*reportDelivery*/
                        true, /*reportOverview*/
                        ABSUtil.fromDateToLong(new Date(System.currentTimeMillis())),
                        2,
                        true,
                        true, /*linen allocation*/
                        webUser.isProductDescriptionOnly());
                }
                catch (Exception t) {
                    WEBUtilities.handleException("Error when sending mail", t, facesContext);
                    FacesContext.getCurrentInstance().addMessage("cannotPrint", new FacesMessage(t.getMessage()));
                }
            }
            // If printing throws, the outer catch handles it, and setSendEmail(false) is skipped,
            // so the choice stays set.
            RptOrderAction.printWebOrderReport(
                    proxyAppServer,
                    customer,
                    processedOrders,
                    true, /*reportDelivery*/
                    true, /*reportOverview*/
                    new Date(System.currentTimeMillis()),
                    2,
                    true,
                    true /*allocation report*/                        
                    );
            toConfirmForm.setSendEmail(false);
        }
        catch (Exception t) {
            WEBUtilities.handleException("No internet orders", t, facesContext);
            FacesContext.getCurrentInstance().addMessage("cannotPrint", new FacesMessage(t.getMessage()));
        }

        // Runs whether processing succeeded or failed.
        UtilsController.navigateFromPage("/pages/linen/confirmstockcountorders");
    }    
    /**
     * Collects selected orders with status exactly 3 and asks the server to revoke them. If
     * nothing qualifies, an empty list is still sent. The action is logged only when the server
     * call succeeds, and the method navigates back to the page in every case except a null list.
     */
    public void revokeOrders()
    {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        ServletContext servletContext = (ServletContext)context.getContext();
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("KEY_PROXYAPPSERVER");
        if (this.confirmedForm.getInternetOrders() == null) return;
        ArrayList<InternetOrder> ordersToRevoke = new ArrayList<>();
        for (InternetOrder io : this.confirmedForm.getInternetOrders()) {
            if (io.isSelected() && io.getStatus() == 3) {
                ordersToRevoke.add(io);
            }            
        }        
        try {
            proxyAppServer.getStockCountingMgr().revokeConfirmationPerInternetOrders(ordersToRevoke);
            Utils.logWebUserAction(WebEventType.REVOKE_CONFIRMATION,null );
        } catch (Exception t) {
            WEBUtilities.handleException("Revoke orders failed", t, facesContext);
        }
        UtilsController.navigateFromPage("/pages/linen/confirmstockcountorders");
    }
    
    /**
     * @return the toConfirmForm
     */
    public ConfirmStockOrderForm getToConfirmForm() {
        return toConfirmForm;
    }

    /**
     * @param toConfirmForm the toConfirmForm to set
     */
    public void setToConfirmForm(ConfirmStockOrderForm toConfirmForm) {
        this.toConfirmForm = toConfirmForm;
    }

    /**
     * @return the confirmedForm
     */
    public ConfirmedStockOrderForm getConfirmedForm() {
        return confirmedForm;
    }

    /**
     * @param confirmedForm the confirmedForm to set
     */
    public void setConfirmedForm(ConfirmedStockOrderForm confirmedForm) {
        this.confirmedForm = confirmedForm;
    }
    
}
