/* Stand-in for the application server's manager (not available here): works on the in-memory objects of DemoStore. */
package obvatia.proxy;

import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.product.Modification;
import obvatia.bl.product.ProductFinishingMethod;
import obvatia.bl.product.ProductModificationGroup;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SupplierProduct;
import obvatia.exceptions.ServerArchipelException;

import java.util.ArrayList;

public class ProductMgr {
    private final DemoStore store;
    ProductMgr(DemoStore store) { this.store = store; }

    public ArrayList<ProductFinishingMethod> getFinishingMethodsForWeb(long customerID, long productID, long sizeID, long languageID) throws ServerArchipelException {
        return store.all(ProductFinishingMethod.class, f -> f.getProductID() == productID);
    }
    public SupplierProduct getSupplierProductForWeb(long productID) throws ServerArchipelException {
        return store.find(SupplierProduct.class, s -> s.getProductID() == productID);
    }

    public ArrayList<ProductSize> getSizeDefinitionsForWeb(long productID, long customerID, long languageID, int sizeSelection) throws ServerArchipelException {
        return store.all(ProductSize.class, s -> s.getProductID() == productID);
    }
    public ArrayList<ProductModificationGroup> getAllModificationGroupsForProduct(long productID, boolean all) throws ServerArchipelException {
        return store.all(ProductModificationGroup.class, g -> g.getProductID() == productID);
    }
    /* the modifications of the product in the given modification group sequence */
    public ArrayList<Modification> getModificationsOfProduct(long productID, int sequence, boolean active, int type) throws ServerArchipelException {
        return store.all(Modification.class, m -> m.getProductID() == productID && m.getSequence() == sequence);
    }
    public int getPLPCBillingMethod(long customerID, long productID, long sizeID, long finMethodID) throws ServerArchipelException {
        ProductListPerCustomer plpc = store.find(ProductListPerCustomer.class, p -> p.getCustomerID() == customerID && p.getProductID() == productID
            && p.getSizeID() == sizeID && p.getFinishingMethodID() == finMethodID);
        return plpc == null ? 0 : plpc.getBillingMethod();
    }
}
