package obvatia.proxy;

import java.util.ArrayList;

import obvatia.bl.product.ProductFinishingMethod;
import obvatia.bl.product.SupplierProduct;
import obvatia.exceptions.ServerArchipelException;

/* Stand-in for the application server's manager (not available here): works on the in-memory objects of DemoStore. */
public class ProductMgr {
    private final DemoStore store;
    ProductMgr(DemoStore store) { this.store = store; }

    public ArrayList<ProductFinishingMethod> getFinishingMethodsForWeb(long customerID, long productID, long sizeID, long languageID) throws ServerArchipelException {
        return store.all(ProductFinishingMethod.class, f -> f.getProductID() == productID);
    }
    public SupplierProduct getSupplierProductForWeb(long productID) throws ServerArchipelException {
        return store.find(SupplierProduct.class, s -> s.getProductID() == productID);
    }
}
