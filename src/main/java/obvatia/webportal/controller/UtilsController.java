package obvatia.webportal.controller;

import javax.faces.application.ProjectStage;
import javax.faces.context.FacesContext;

/**
 * Navigation helpers for the actions.
 */
public class UtilsController {
	public static boolean isDevelopmentEnvironment() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return fc != null && fc.getApplication().getProjectStage() == ProjectStage.Development;
	}

	/** Redirects to a page, keeping the messages and flash attributes of this request. */
	public static void navigateFromPage(String page) {
		FacesContext fc = FacesContext.getCurrentInstance();
		fc.getExternalContext().getFlash().setKeepMessages(true);
		fc.getApplication().getNavigationHandler().handleNavigation(fc, null, page + "?faces-redirect=true");
	}
}
