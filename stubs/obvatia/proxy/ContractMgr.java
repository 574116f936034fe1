package obvatia.proxy;

import obvatia.bl.customer.ProductListPerDistrPoint;
import obvatia.exceptions.ServerArchipelException;

/* Stand-in for the application server's manager (not available here): works on the in-memory objects of DemoStore. */
public class ContractMgr {
    private final DemoStore store;
    ContractMgr(DemoStore store) { this.store = store; }

    /* sets the planned quantity of the current year on a product list line of a distribution point */
    public void updatePLPDQtyCurrentYear(long plpdID, int quantity) throws ServerArchipelException {
        ProductListPerDistrPoint plpd = store.load(ProductListPerDistrPoint.class, plpdID);
        if (plpd == null) throw new ServerArchipelException("Unknown product list line " + plpdID);
        plpd.setPlannedDelQtyCurrentYear(quantity);
    }
}
