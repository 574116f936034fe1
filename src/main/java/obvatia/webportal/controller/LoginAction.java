/*
 * Handles log on, a forced password change, the choice of customer and log off. login checks the
 * entered name and password with the web portal manager and fills the session map with the web
 * user, a web user session ID, the user's customers and menu groups, and several system settings.
 * Then it redirects to the password change or the customer selection. changePassword, getCustomers
 * and selectCustomer read what login stored, so they only work after a successful log on.
 * selectCustomer adds the customer, locale and departments and builds the menu before the
 * dashboard opens, and logoff invalidates the session.
 */
package obvatia.webportal.controller;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.applicationaccess.WebMenuGroup;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.WEBUser;
import obvatia.proxy.ConfigurationMgr;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.model.MenuBean;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.enterprise.context.RequestScoped;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Log on, change of a password that must be changed, choice of the customer and log off:
 * sets up and ends the session that the screens read.
 */
@Named
@RequestScoped
public class LoginAction implements Serializable {
	@Inject
	private MenuBean menuBean;
	private String loginName;
	private String password;
	private String newPassword;

	public String login() {
		FacesContext faces = FacesContext.getCurrentInstance();
		// Only the name is trimmed for this check, so a password of spaces passes it. Returning
		// null keeps the current view, which shows the message.
		if (loginName == null || loginName.trim().isEmpty() || password == null || password.isEmpty()) {
			faces.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("login.missing"), null));
			return null;
		}
		try {
			ProxyAppServer proxy = ProxyAppServer.getInstance();
			WEBUser webUser = proxy.getWebPortalMgr().logon(loginName.trim(), password);
			// A null user means the name and password were not accepted. Errors thrown by the
			// server go to the catch below instead.
			if (webUser == null) {
				faces.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("login.failed"), null));
				return null;
			}
			ExternalContext context = faces.getExternalContext();
			Map<String, Object> session = context.getSessionMap();
			session.put(Constants.KEY_WEBUSER, webUser);
			// The session ID returned here is the value logoff removes before invalidating the
			// session.
			session.put(Constants.KEY_WEBUSERSESSION_ID, proxy.getWebPortalMgr().startWebUserSession(webUser.getID()));
			session.put("plant", webUser.getPlant());
			session.put(Constants.KEY_CUSTOMERS, proxy.getWebPortalMgr().getCustomersOfWebUser(webUser.getID()));
			// The menu groups stored here are read by AbstractController.getPageTitle and by
			// selectCustomer to build the menu.
			session.put(Constants.KEY_ALL_WEBMENUGROUPS, proxy.getWebPortalMgr().getWebMenuGroups(webUser.getID()));
			ConfigurationMgr settings = proxy.getConfigurationMgr();
			session.put("WEARERFUNCTIONWEBPORTAL", settings.getSystemSettingValue("WEARERFUNCTIONWEBPORTAL"));
			session.put("systemSettingForChangesWeekRelatedtoMax", settings.getSystemSettingValue("FORCHANGESWEEKRELATEDTOMAX"));
			session.put("systemSettingCHGMAXEDITABLEONWEB", settings.getSystemSettingValue("CHGMAXEDITABLEONWEB"));
			session.put("systemSettingShowSupplierProductCode", settings.getSystemSettingValue("SHOWSUPPLIERPRODUCTCODE"));
			// These two settings are stored as Booleans that are true only for the value 1, so 0
			// or 2 both give false. The settings above are stored as returned.
			session.put("ALLOWCHANGEQTYDEFAULTINV", settings.getSystemSettingValue("ALLOWCHANGEQTYDEFAULTINV") == 1);
			session.put("wearerGarmentsBudget", settings.getSystemSettingValue("WEARERGARMENTSBUDGET") == 1);
			Utils.logWebUserAction(WebEventType.LOGIN, null);
			// A user flagged to change the password must do that first; everyone else goes
			// straight to the customer selection.
			return webUser.isChangePasswordNextLogin() ? MainServlet.navigateRedirect("/forcechangepassword") : MainServlet.navigateRedirect("/customerselection");
		} catch (Exception e) {
			WEBUtilities.handleException("Log on", e, faces);
			return null;
		}
	}

	public String changePassword() {
		FacesContext faces = FacesContext.getCurrentInstance();
		WEBUser webUser = Utils.getCurrentWebUser();
		// Rejects an empty password and one equal to the user's current password.
		if (newPassword == null || newPassword.isEmpty() || newPassword.equals(webUser.getPassword())) {
			faces.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.translate("login.newPasswordInvalid"), null));
			return null;
		}
		try {
			ProxyAppServer.getInstance().getWebPortalMgr().changePassword(webUser.getID(), newPassword);
			// After the server accepts the change, the user object is updated to match, so its
			// flag no longer asks for a change.
			webUser.setPassword(newPassword);
			webUser.setChangePasswordNextLogin(false);
			return MainServlet.navigateRedirect("/customerselection");
		} catch (Exception e) {
			WEBUtilities.handleException("Change password", e, faces);
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public List<Customer> getCustomers() {
		List<Customer> customers = (List<Customer>) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get(Constants.KEY_CUSTOMERS);
		// Before log on there is no list, and the empty list makes selectCustomer find no match.
		return customers == null ? new ArrayList<>() : customers;
	}

	/** Makes the customer the one the screens work on, with its departments, and builds the menu. */
	@SuppressWarnings("unchecked")
	public String selectCustomer(long customerID) {
		FacesContext faces = FacesContext.getCurrentInstance();
		Map<String, Object> session = faces.getExternalContext().getSessionMap();
		// Only a customer in the user's own session list can be selected. An unknown ID changes
		// nothing and returns null.
		for (Customer customer : getCustomers()) {
			if (customer.getID() != customerID)
				continue;
			try {
				session.put(Constants.KEY_CUSTOMER, customer);
				// Uses the view's locale, or the JVM default when the view has none.
				session.put(Constants.KEY_CUSTOMER_LOCALE, faces.getViewRoot().getLocale() == null ? Locale.getDefault() : faces.getViewRoot().getLocale());
				WEBUser webUser = Utils.getCurrentWebUser();
				List<Department> departments = ProxyAppServer.getInstance().getCustomerMgr().getDepartmentsWithActiveRooms(customer.getID(), false);
				// retainAll keeps the departments that are also in the user's list. For example,
				// A, B, C from the server and B, D for the user leave only B.
				if (!webUser.isAllDepartments())
					departments.retainAll(webUser.getDepartments());
				session.put(Constants.KEY_DEPARTMENTS, departments);
				session.put(Constants.KEY_ALL_DEPARTMENTS, webUser.isAllDepartments());
				// The cast requires that the menu groups stored at log on are an ArrayList.
				menuBean.buildMenuModel((ArrayList<WebMenuGroup>) session.get(Constants.KEY_ALL_WEBMENUGROUPS), customer);
				Utils.logWebUserAction(WebEventType.SELECT_CUSTOMER, customer.getName());
				return MainServlet.navigateRedirect("/pages/dashboard");
			} catch (Exception e) {
				// A failure is reported and the loop goes on. Any session entries already put
				// stay, and without another matching customer the method returns null.
				WEBUtilities.handleException("Select customer", e, faces);
			}
		}
		return null;
	}

	public String logoff() {
		Utils.logWebUserAction(WebEventType.LOGOFF, null);
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		// the web user session ends here: the session listener records a timeout only for a session that still has one
		context.getSessionMap().remove(Constants.KEY_WEBUSERSESSION_ID);
		context.invalidateSession();
		// The navigation outcome after the session is gone.
		return "loggedoff";
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
