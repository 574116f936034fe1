package obvatia.proxy;

import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WearerInventory;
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

    /* the demo store holds no work order lines unless a WorkOrder was saved for the inventory line */
    public boolean existsWorkOrderLine(WearerInventory wi) throws ServerArchipelException {
        return wi != null && store.find(WorkOrder.class, w -> w.getWearerInventoryID() == wi.getID()) != null;
    }
}
