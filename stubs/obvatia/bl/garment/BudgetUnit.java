/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.garment;

public class BudgetUnit extends obvatia.bl.MLObject {
    public BudgetUnit() {}
    public BudgetUnit(long id) { super(id); }
}
