/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.garment;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;

public class Budget2 extends obvatia.bl.PersistentObject {
    private char dbFlag = 'I';
    private int quantity;
    private int quantityWeb;
    private int month;
    private int year;
    private int week;
    private int period;
    private BudgetUnit budgetUnit;
    private Customer customer;
    private Department department;
    public char getDbFlag() { return dbFlag; }
    public void setDbFlag(char dbFlag) { this.dbFlag = dbFlag; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public int getQuantityWeb() { return quantityWeb; }
    public void setQuantityWeb(int quantityWeb) { this.quantityWeb = quantityWeb; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getWeek() { return week; }
    public void setWeek(int week) { this.week = week; }
    public int getPeriod() { return period; }
    public void setPeriod(int period) { this.period = period; }
    public BudgetUnit getBudgetUnit() { return budgetUnit; }
    public void setBudgetUnit(BudgetUnit budgetUnit) { this.budgetUnit = budgetUnit; }
    public Customer getCustomer() { return customer; }
    public void setCustomer(Customer customer) { this.customer = customer; }
    public Department getDepartment() { return department; }
    public void setDepartment(Department department) { this.department = department; }
}
