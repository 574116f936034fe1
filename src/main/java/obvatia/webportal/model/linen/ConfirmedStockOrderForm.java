package obvatia.webportal.model.linen;

import java.io.Serializable;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import java.util.ArrayList;
import obvatia.bl.delivery.InternetOrder;

@Named
@ViewScoped
public class ConfirmedStockOrderForm implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<InternetOrder> internetOrders = new ArrayList<>();

    public ArrayList<InternetOrder> getInternetOrders() { return internetOrders; }
    public void setInternetOrders(ArrayList<InternetOrder> internetOrders) { this.internetOrders = internetOrders; }

}
