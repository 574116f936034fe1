package obvatia.bl.product;

/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
public class Color extends obvatia.bl.MLObject {
}
