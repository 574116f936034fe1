/* Stand-in for the application server's manager (not available here): works on the in-memory objects of DemoStore. */
package obvatia.proxy;

import obvatia.bl.customer.ProductListPerDistrPoint;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WorkOrder;
import obvatia.exceptions.ServerArchipelException;

import java.util.ArrayList;

public class ContractMgr {
    private final DemoStore store;
    ContractMgr(DemoStore store) { this.store = store; }

    /* sets the planned quantity of the current year on a product list line of a distribution point */
    public void updatePLPDQtyCurrentYear(long plpdID, int quantity) throws ServerArchipelException {
        ProductListPerDistrPoint plpd = store.load(ProductListPerDistrPoint.class, plpdID);
        if (plpd == null) throw new ServerArchipelException("Unknown product list line " + plpdID);
        plpd.setPlannedDelQtyCurrentYear(quantity);
    }

    /* the product lines of a distribution point, as copies that are saved by the update methods */
    public ArrayList<StandardDeliveryLine> getStandardDeliveryLines(long distributionPointID) throws ServerArchipelException {
        ArrayList<StandardDeliveryLine> lines = new ArrayList<>();
        for (ProductListPerDistrPoint plpd : store.all(ProductListPerDistrPoint.class, p -> p.getDistributionPointID() == distributionPointID)) {
            ProductListPerDistrPoint copy = new ProductListPerDistrPoint();
            copy.setID(plpd.getID()); copy.setDistributionPointID(distributionPointID); copy.setProduct(plpd.getProduct());
            copy.setPlannedDelQtyCurrentYear(plpd.getPlannedDelQtyCurrentYear()); copy.setNormStock(plpd.getNormStock()); copy.setStandardQty(plpd.getStandardQty().clone());
            StandardDeliveryLine line = new StandardDeliveryLine();
            line.setProductListPerDistrPoint(copy);
            lines.add(line);
        }
        return lines;
    }

    /* sets the standard delivery per weekday and the norm stock of a product list line */
    public void updatePLPDStandards(ProductListPerDistrPoint changed) throws ServerArchipelException {
        ProductListPerDistrPoint plpd = store.load(ProductListPerDistrPoint.class, changed.getID());
        if (plpd == null) throw new ServerArchipelException("Unknown product list line " + changed.getID());
        plpd.setStandardQty(changed.getStandardQty().clone());
        plpd.setNormStock(changed.getNormStock());
    }

    /* the demo store holds no work order lines unless a WorkOrder was saved for the inventory line */
    public boolean existsWorkOrderLine(WearerInventory wi) throws ServerArchipelException {
        return wi != null && store.find(WorkOrder.class, w -> w.getWearerInventoryID() == wi.getID()) != null;
    }
}
