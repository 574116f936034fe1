package obvatia.webportal.model.linen;

import java.io.Serializable;
import javax.faces.view.ViewScoped;
import javax.inject.Named;
import java.util.ArrayList;
import obvatia.bl.delivery.InternetOrder;

@Named
@ViewScoped
public class ConfirmStockOrderForm implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<InternetOrder> internetOrders = new ArrayList<>();
    private String reference;
    private boolean sendEmail;

    public ArrayList<InternetOrder> getInternetOrders() { return internetOrders; }
    public void setInternetOrders(ArrayList<InternetOrder> internetOrders) { this.internetOrders = internetOrders; }
    public String getReference() { return reference; }
    public void setReference(String reference) { this.reference = reference; }
    public boolean isSendEmail() { return sendEmail; }
    public void setSendEmail(boolean sendEmail) { this.sendEmail = sendEmail; }
    /* takes over the status of each processed order into the order shown with the same ID */
    public void setStatusses(ArrayList<InternetOrder> processedOrders) {
        for (InternetOrder processed : processedOrders) {
            int index = internetOrders.indexOf(processed);
            if (index >= 0) internetOrders.get(index).setStatus(processed.getStatus());
        }
    }
}
