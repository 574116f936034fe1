/*
 * Holds the internet orders of the session's customer that can still be confirmed, together with
 * the reference and e-mail choice of the confirmation. The post-construct hook loads the orders
 * through the shared static loader, keeping only statuses up to 2, and ConfirmedStockOrderForm
 * uses the same loader for status 3. After processing, setStatusses copies the new statuses onto
 * the orders the page already shows.
 */
package obvatia.webportal.model.linen;

import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.InternetOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.util.WEBUtilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.function.IntPredicate;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/** The customer's internet orders of the stock counts that can still be confirmed. */
@Named
@ViewScoped
public class ConfirmStockOrderForm implements Serializable {
    private ArrayList<InternetOrder> internetOrders = new ArrayList<>();
    private String reference;
    private boolean sendEmail;

    @PostConstruct
    public void init() {
        // The test keeps statuses 2 and below, which leaves status 3 to the confirmed-orders form.
        internetOrders = loadOrders(status -> status <= 2);
    }

    /** The current customer's internet orders whose status passes the test. */
    static ArrayList<InternetOrder> loadOrders(IntPredicate status) {
        ArrayList<InternetOrder> orders = new ArrayList<>();
        try {
            Customer customer = (Customer) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("customer");
            for (InternetOrder o : ProxyAppServer.getInstance().getStockCountingMgr().getInternetOrdersForWeb(customer.getID()))
                if (status.test(o.getStatus())) orders.add(o);
        } catch (Exception e) {
            WEBUtilities.handleException("Internet orders", e, FacesContext.getCurrentInstance());
        }
        return orders;
    }

    public ArrayList<InternetOrder> getInternetOrders() {
        return internetOrders;
    }

    public void setInternetOrders(ArrayList<InternetOrder> internetOrders) {
        this.internetOrders = internetOrders;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public boolean isSendEmail() {
        return sendEmail;
    }

    public void setSendEmail(boolean sendEmail) {
        this.sendEmail = sendEmail;
    }
    /* takes over the status of each processed order into the order shown with the same ID */
    public void setStatusses(ArrayList<InternetOrder> processedOrders) {
        for (InternetOrder processed : processedOrders) {
            // Lookup goes through InternetOrder equals; a processed order that is not in the shown
            // list is skipped.
            int index = internetOrders.indexOf(processed);
            if (index >= 0) internetOrders.get(index).setStatus(processed.getStatus());
        }
    }
}
