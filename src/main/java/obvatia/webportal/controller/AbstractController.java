package obvatia.webportal.controller;

import obvatia.bl.applicationaccess.WebMenuDialog;
import obvatia.bl.applicationaccess.WebMenuGroup;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.util.Constants;

import java.io.Serializable;
import java.util.List;

import javax.faces.context.FacesContext;

/**
 * Base of the screen actions: the current page, its title from the menu, and the back button.
 */
public abstract class AbstractController implements Serializable {
	/** The view id of this request without its extension, e.g. /pages/linen/enterPlannedData. */
	public String getCurrentPage() {
		String viewId = FacesContext.getCurrentInstance().getViewRoot().getViewId();
		int dot = viewId.lastIndexOf('.');
		return dot > 0 ? viewId.substring(0, dot) : viewId;
	}

	public String getMainPage() {
		for (Class<?> c = getClass(); c != null; c = c.getSuperclass())
			if (c.isAnnotationPresent(AbsMainPage.class))
				return c.getAnnotation(AbsMainPage.class).value();
		return null;
	}

	/** The description of the menu entry that opens this screen. */
	@SuppressWarnings("unchecked")
	public String getPageTitle() {
		List<WebMenuGroup> groups = (List<WebMenuGroup>) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get(Constants.KEY_ALL_WEBMENUGROUPS);
		String page = getMainPage();
		if (groups != null)
			for (WebMenuGroup g : groups)
				for (WebMenuDialog d : g.getWebMenuDialogs())
					if (d.getPage().equals(page))
						return d.getDescription();
		return "";
	}

	public boolean isBackButtonVisible() {
		return false;
	}

	public void navigateToPreviousPage() {
		UtilsController.navigateFromPage("/pages/dashboard");
	}
}
