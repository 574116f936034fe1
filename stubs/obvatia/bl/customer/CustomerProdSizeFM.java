/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.customer;

public class CustomerProdSizeFM extends obvatia.bl.PersistentObject {
}
