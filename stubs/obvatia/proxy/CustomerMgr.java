/* Stand-in for the application server's manager (not available here): works on the in-memory objects of DemoStore. */
package obvatia.proxy;

import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.Budget2;
import obvatia.bl.plant.BusinessUnit;
import obvatia.exceptions.ServerArchipelException;

import java.util.ArrayList;
import java.util.List;

public class CustomerMgr {
    private final DemoStore store;
    CustomerMgr(DemoStore store) { this.store = store; }

    public ArrayList<CostCenter> getAllCostCentersPerCustomer(long customerID) throws ServerArchipelException {
        return store.all(CostCenter.class, c -> c.getCustomerID() == customerID);
    }
    public ArrayList<DistributionPoint> getAllDistributionPointsForCustomer(long customerID) throws ServerArchipelException {
        return store.all(DistributionPoint.class, d -> d.getCustomerID() == customerID);
    }
    public ArrayList<DeliveryPoint> getAllDeliveryPointsPerCustomer(long customerID) throws ServerArchipelException {
        return store.all(DeliveryPoint.class, d -> d.getCustomerID() == customerID);
    }
    public ArrayList<Department> getDepartmentsWithActiveRooms(long customerID, boolean onlyActive) throws ServerArchipelException {
        return store.all(Department.class, d -> d.getCustomerID() == customerID && (!onlyActive || d.isActiveRooms()));
    }
    public ArrayList<BusinessUnit> getCustomerActivitiesBUsForResidential(long customerID) throws ServerArchipelException {
        Customer customer = store.load(Customer.class, customerID);
        ArrayList<BusinessUnit> result = new ArrayList<>();
        if (customer != null && customer.getDefaultBU() != null) result.add(customer.getDefaultBU());
        return result;
    }
    public BusinessUnit getProcessingBUFOrWebLabelPrinter(long customerID, long webUserID) throws ServerArchipelException {
        Customer customer = store.load(Customer.class, customerID);
        return customer == null ? null : customer.getDefaultBU();
    }
    public ArrayList<Budget2> getBudgets2(long customerID, long budgetUnitID, int year) throws ServerArchipelException {
        return store.all(Budget2.class, b -> b.getCustomer().getID() == customerID && b.getBudgetUnit().getID() == budgetUnitID && b.getYear() == year);
    }
    /* saves the budgets flagged for insert ('I') or update ('U') */
    public void updateBudget2(List<Budget2> budgets) throws ServerArchipelException {
        for (Budget2 b : budgets) {
            if (b.getDbFlag() == 'I' || b.getDbFlag() == 'U') { store.save(b); b.setDbFlag(' '); }
        }
    }

    public ProductListPerCustomer loadPLPForWeb(long productID, long sizeID, long finMethodID, long customerID) throws ServerArchipelException {
        return store.find(ProductListPerCustomer.class, p -> p.getCustomerID() == customerID && p.getProductID() == productID
            && p.getSizeID() == sizeID && p.getFinishingMethodID() == finMethodID);
    }
}
