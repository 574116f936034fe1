/* Stand-in for the application server's manager (not available here): works on the in-memory objects of DemoStore. */
package obvatia.proxy;

import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.delivery.StockCountSchedule;
import obvatia.exceptions.ServerArchipelException;

import java.util.ArrayList;

public class StockCountingMgr {
    static final int STATUS_OPEN = 0, STATUS_CONFIRMED = 3;
    private final DemoStore store;
    StockCountingMgr(DemoStore store) { this.store = store; }

    public ArrayList<StockCountSchedule> getAllStockCountSchedulePerCustomerForWeb(long customerID) throws ServerArchipelException {
        return store.all(StockCountSchedule.class, s -> s.getCustomerID() == customerID);
    }
    /* copies of the customer's internet orders, one per stock count schedule */
    public ArrayList<InternetOrder> getInternetOrdersForWeb(long customerID) throws ServerArchipelException {
        ArrayList<InternetOrder> copies = new ArrayList<>();
        for (InternetOrder o : store.all(InternetOrder.class, io -> io.getCustomerID() == customerID)) {
            InternetOrder copy = new InternetOrder();
            copy.setID(o.getID()); copy.setCustomerID(customerID); copy.setStockCountScheduleID(o.getStockCountScheduleID());
            copy.setDescription(o.getDescription()); copy.setReference(o.getReference()); copy.setDeliveryDate(o.getDeliveryDate());
            copy.setStatus(o.getStatus()); copy.setOrderingDeadlineTimePast(o.isOrderingDeadlineTimePast());
            copies.add(copy);
        }
        return copies;
    }
    /* confirms the given orders of the customer with the reference and returns them processed; refuses a run without orders */
    public ArrayList<InternetOrder> generateAndProcessInternetOrders(long date, long a, long b, long c, Object d, long customerID,
            String reference, long webUserID, ArrayList<InternetOrder> orders) throws ServerArchipelException {
        if (orders.isEmpty()) throw new ServerArchipelException("There are no orders to process.");
        ArrayList<InternetOrder> processed = new ArrayList<>();
        for (InternetOrder o : orders) {
            if (o.getCustomerID() != customerID) continue;
            o.setReference(reference);
            o.setStatus(STATUS_CONFIRMED);
            processed.add(store.save(o));
        }
        return processed;
    }
    public void revokeConfirmationPerInternetOrders(ArrayList<InternetOrder> orders) throws ServerArchipelException {
        for (InternetOrder o : orders) { o.setStatus(STATUS_OPEN); store.save(o); }
    }
}
