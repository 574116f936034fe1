package obvatia.webportal.model;

import obvatia.bl.applicationaccess.WebMenuDialog;
import obvatia.bl.applicationaccess.WebMenuGroup;
import obvatia.bl.customer.Customer;
import obvatia.webportal.listener.MenuActionListener;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.enterprise.context.SessionScoped;
import javax.faces.context.FacesContext;
import javax.inject.Named;

import org.primefaces.model.menu.DefaultMenuItem;
import org.primefaces.model.menu.DefaultMenuModel;
import org.primefaces.model.menu.DefaultSubMenu;
import org.primefaces.model.menu.MenuModel;

/**
 * The menu of the web user: a submenu per web menu group, an entry per dialog that opens its page.
 */
@Named
@SessionScoped
public class MenuBean implements Serializable {
	private MenuModel menu;

	/** Builds the menu of the menu groups; it is the same for every customer of the web user. */
	public void buildMenuModel(ArrayList<WebMenuGroup> webMenuGroups, Customer customer) {
		DefaultMenuModel model = new DefaultMenuModel();
		for (WebMenuGroup group : webMenuGroups) {
			DefaultSubMenu submenu = new DefaultSubMenu(group.getDescription());
			for (WebMenuDialog dialog : group.getWebMenuDialogs()) {
				DefaultMenuItem item = new DefaultMenuItem(dialog.getDescription());
				item.setCommand("#{menuBean.open}");
				item.setParam("webMenuDialogId", String.valueOf(dialog.getID()));
				item.setParam("webMenuDialogCode", dialog.getCode());
				item.setAjax(false);
				submenu.addElement(item);
			}
			model.addElement(submenu);
		}
		model.generateUniqueIds();
		menu = model;
	}

	/** Opens the page of the chosen menu entry, after the menu action listener noted the choice. */
	@SuppressWarnings("unchecked")
	public String open() {
		FacesContext faces = FacesContext.getCurrentInstance();
		new MenuActionListener().processAction(null);
		String dialogId = faces.getExternalContext().getRequestParameterMap().get("webMenuDialogId");
		List<WebMenuGroup> groups = (List<WebMenuGroup>) faces.getExternalContext().getSessionMap().get(Constants.KEY_ALL_WEBMENUGROUPS);
		for (WebMenuGroup group : groups)
			for (WebMenuDialog dialog : group.getWebMenuDialogs())
				if (String.valueOf(dialog.getID()).equals(dialogId))
					return MainServlet.navigateRedirect(dialog.getPage());
		return null;
	}

	/** The menu, null until buildMenuModel has run for the chosen customer. */
	public MenuModel getMenu() {
		return menu;
	}
}
