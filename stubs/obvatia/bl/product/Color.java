/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.product;

public class Color extends obvatia.bl.MLObject {
}
