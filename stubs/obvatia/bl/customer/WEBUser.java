/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
package obvatia.bl.customer;

import obvatia.bl.plant.Plant;

import java.util.ArrayList;

public class WEBUser extends obvatia.bl.PersistentObject {
    private String loginName;
    private String password;
    private Language language;
    private Plant plant;
    private int sizeSelection;
    private int webReportCustomerSelection;
    private int allowCreateBudgetTransactions;
    private boolean changePasswordNextLogin;
    private boolean productDescriptionOnly;
    private boolean advancedPreviewer;
    private boolean allDepartments = true;
    private final ArrayList<Department> departments = new ArrayList<>();
    public String getLoginName() { return loginName; }
    public void setLoginName(String loginName) { this.loginName = loginName; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public Language getLanguage() { return language; }
    public void setLanguage(Language language) { this.language = language; }
    public Plant getPlant() { return plant; }
    public void setPlant(Plant plant) { this.plant = plant; }
    public int getSizeSelection() { return sizeSelection; }
    public int getWebReportCustomerSelection() { return webReportCustomerSelection; }
    public void setWebReportCustomerSelection(int webReportCustomerSelection) { this.webReportCustomerSelection = webReportCustomerSelection; }
    public int getAllowCreateBudgetTransactions() { return allowCreateBudgetTransactions; }
    public boolean isChangePasswordNextLogin() { return changePasswordNextLogin; }
    public void setChangePasswordNextLogin(boolean changePasswordNextLogin) { this.changePasswordNextLogin = changePasswordNextLogin; }
    public boolean isProductDescriptionOnly() { return productDescriptionOnly; }
    /* reports open in the HTML viewer instead of as PDF */
    public boolean isAdvancedPreviewer() { return advancedPreviewer; }
    public void setAdvancedPreviewer(boolean advancedPreviewer) { this.advancedPreviewer = advancedPreviewer; }
    /* whether the web user sees all departments of a customer, else only those of getDepartments */
    public boolean isAllDepartments() { return allDepartments; }
    public void setAllDepartments(boolean allDepartments) { this.allDepartments = allDepartments; }
    public ArrayList<Department> getDepartments() { return departments; }
}
