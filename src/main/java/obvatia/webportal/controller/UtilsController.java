package obvatia.webportal.controller;

import obvatia.webportal.servlet.MainServlet;

import java.util.ArrayList;

import javax.faces.application.ProjectStage;
import javax.faces.context.FacesContext;

import org.primefaces.context.RequestContext;

/**
 * Navigation helpers for the actions.
 */
public class UtilsController {
	public static boolean isDevelopmentEnvironment() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return fc != null && fc.getApplication().getProjectStage() == ProjectStage.Development;
	}

	/**
	 * Redirects to a page, keeping the messages and flash attributes of this request, and the scripts it was to run
	 * (such as opening a printed report), which the layout runs on the page redirected to.
	 */
	public static void navigateFromPage(String page) {
		FacesContext fc = FacesContext.getCurrentInstance();
		fc.getExternalContext().getFlash().setKeepMessages(true);
		RequestContext requestContext = RequestContext.getCurrentInstance();
		if (requestContext != null && !requestContext.getScriptsToExecute().isEmpty())
			fc.getExternalContext().getFlash().put("scriptsAfterRedirect", new ArrayList<>(requestContext.getScriptsToExecute()));
		fc.getApplication().getNavigationHandler().handleNavigation(fc, null, MainServlet.navigateRedirect(page));
	}
}
