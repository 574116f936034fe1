/*
 * Holds the session customer's internet orders with status 3, loaded once when the view-scoped
 * bean is built, through the loader of ConfirmStockOrderForm.
 */
package obvatia.webportal.model.linen;

import obvatia.bl.delivery.InternetOrder;

import java.io.Serializable;
import java.util.ArrayList;

import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

/** The customer's confirmed internet orders, whose confirmation can be revoked. */
@Named
@ViewScoped
public class ConfirmedStockOrderForm implements Serializable {
    private ArrayList<InternetOrder> internetOrders = new ArrayList<>();

    @PostConstruct
    public void init() {
        // Exactly status 3, the value the other form's status-2-or-below test leaves out.
        internetOrders = ConfirmStockOrderForm.loadOrders(status -> status == 3);
    }

    public ArrayList<InternetOrder> getInternetOrders() {
        return internetOrders;
    }

    public void setInternetOrders(ArrayList<InternetOrder> internetOrders) {
        this.internetOrders = internetOrders;
    }

}
