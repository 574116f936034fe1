package obvatia.webportal.listener;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.applicationaccess.WebMenuGroup;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.MenuBean;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;

import javax.faces.application.NavigationHandler;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class LoginPhaseListener implements PhaseListener {

	@Override
	public void afterPhase(PhaseEvent event) {
		FacesContext faces = event.getFacesContext();



		ExternalContext context = faces.getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();

		HttpSession session = request.getSession();

		NavigationHandler nh = faces.getApplication().getNavigationHandler();

		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		String requestOriginatingPath = request.getServletPath();

		// Redirect to Login page...
		if (shouldRedirectToLoginPage(session, requestOriginatingPath)) {
			nh.handleNavigation(faces, null, "loggedoff");
			return;
		}
		//..redirect to force change password page 
		else if (shouldRedirectToForceChangePasswordPage(session,requestOriginatingPath, webUser)) {
			nh.handleNavigation(faces, null, "/forcechangepassword");
			return;
		} 
		// ..redirect to customer selection if not yet done...
		else if (shouldRedirectToCustomerSelectionPage(session,requestOriginatingPath)) {
			Utils.logWebUserAction(WebEventType.SELECT_CUSTOMER, null);
			nh.handleNavigation(faces, null, "customerselection");
			return;
		} else if (shouldRedirectToMainDashboard(session,requestOriginatingPath)) {

			Utils.logWebUserAction(WebEventType.SELECT_FROM_MENU, null);
			nh.handleNavigation(faces, null, "dashboard");

		}


		//In development environment, build the MenuModel during this phase if it is still missing
		if (UtilsController.isDevelopmentEnvironment()) {

			MenuBean menuBean = faces.getApplication().evaluateExpressionGet(faces, "#{menuBean}", MenuBean.class);

			ArrayList<WebMenuGroup> webMenuGroups = menuBean == null ? null
					: (ArrayList<WebMenuGroup>) session.getAttribute("allWebMenuGroups");
			Customer customer = (Customer) session.getAttribute("customer");

			if (menuBean != null && webMenuGroups != null && customer != null && menuBean.getMenu()==null){
				menuBean.buildMenuModel(webMenuGroups, customer);
			}

			
		}

	}

	@Override
	public void beforePhase(PhaseEvent event) {
		// ..do nothing
	}

	@Override
	public PhaseId getPhaseId() {
		return PhaseId.RESTORE_VIEW;
	}
	
	private boolean shouldRedirectToLoginPage(HttpSession session,String requestOriginatingPath) {

		// Redirect if the user is not logged on, unless browsing the login, forgot password, error or reset password pages
		if ((!WEBUtilities.isWEBUserLogonOk(session)) && 
				!(requestOriginatingPath.contains("/login")||
					requestOriginatingPath.contains("/forgotpassword")||
					requestOriginatingPath.contains("/error/error")||
					requestOriginatingPath.contains("/error/404")||
					requestOriginatingPath.contains("/error/access-denied")||
					requestOriginatingPath.contains("/resetpassword")))
			return true;
		else
			return false;		
	}
	
	private boolean shouldRedirectToForceChangePasswordPage(HttpSession session,String requestOriginatingPath,WEBUser webUser) {

		// 1 - do the check is user logon ok?
		// 2 - the next check is do the user should change his password? if yes so redirect to the force change password page
		// 3 - the next is do not redirect to the force change password page if browsing on that page
		if ((WEBUtilities.isWEBUserLogonOk(session))&&
				webUser.isChangePasswordNextLogin()&&
				!(requestOriginatingPath.contains("/forcechangepassword")))
			
			return true;
		else
			return false;

	}
	
	

	private boolean shouldRedirectToCustomerSelectionPage(HttpSession session,String requestOriginatingPath) {

		if (WEBUtilities.isWEBUserLogonOk(session)
				// -it is not customerselection
				&& !(requestOriginatingPath.contains("/customerselection")
				// -it is not change email
				|| requestOriginatingPath.contains("/pages/changeemail")
				// -it is not change password
				|| requestOriginatingPath.contains("/pages/changepassword")
				// -it is not force change password
				|| requestOriginatingPath.contains("/forcechangepassword")
				// -it is not reset password
				|| requestOriginatingPath.contains("/resetpassword"))
				// -I am missing a (choosen) customer
				&& (session.getAttribute("customer")) == null)
			
			return true;
		else
			return false;


	}

	private boolean shouldRedirectToMainDashboard(HttpSession session,String requestOriginatingPath) {

		if (WEBUtilities.isWEBUserLogonOk(session)
				// -customer selected
				&& session.getAttribute("customer") != null
				// -come from customer selection or from login page
				&& (requestOriginatingPath.contains("/login")|| requestOriginatingPath.contains("/customerselection")))
			
			return true;
		else
			return false;

	}

}
