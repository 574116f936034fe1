package obvatia.webportal.model.linen;

import java.io.Serializable;
import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import java.util.ArrayList;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.InternetOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.util.WEBUtilities;

/** The customer's confirmed internet orders, whose confirmation can be revoked. */
@Named
@ViewScoped
public class ConfirmedStockOrderForm implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<InternetOrder> internetOrders = new ArrayList<>();

    @PostConstruct
    public void init() {
        try {
            Customer customer = (Customer) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("customer");
            for (InternetOrder o : ProxyAppServer.getInstance().getStockCountingMgr().getInternetOrdersForWeb(customer.getID()))
                if (o.getStatus() == 3) internetOrders.add(o);
        } catch (Exception e) {
            WEBUtilities.handleException("Internet orders", e, FacesContext.getCurrentInstance());
        }
    }

    public ArrayList<InternetOrder> getInternetOrders() { return internetOrders; }
    public void setInternetOrders(ArrayList<InternetOrder> internetOrders) { this.internetOrders = internetOrders; }

}
