package obvatia.webportal.model.linen;

import java.io.Serializable;
import javax.annotation.PostConstruct;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import java.util.ArrayList;
import obvatia.bl.delivery.InternetOrder;

/** The customer's confirmed internet orders, whose confirmation can be revoked. */
@Named
@ViewScoped
public class ConfirmedStockOrderForm implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<InternetOrder> internetOrders = new ArrayList<>();

    @PostConstruct
    public void init() {
        internetOrders = ConfirmStockOrderForm.loadOrders(status -> status == 3);
    }

    public ArrayList<InternetOrder> getInternetOrders() { return internetOrders; }
    public void setInternetOrders(ArrayList<InternetOrder> internetOrders) { this.internetOrders = internetOrders; }

}
