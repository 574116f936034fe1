package obvatia.webportal.listener;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

/*
 * Handles clicks on menu items: stores the selected menu dialog id and code in the session
 * and in flash scope, and logs the selection.
 */
public class MenuActionListener implements ActionListener {

	@Override
	public void processAction(ActionEvent event) throws AbortProcessingException {
		
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		
		//get the id of the menu...
		String dialogId = context.getRequestParameterMap().get("webMenuDialogId");
		//...the code of the menu...
		String dialogCode = context.getRequestParameterMap().get("webMenuDialogCode");
		//...and store that in sessions attribute, and in a flash scope to be accessible by non-event listener classes.
		session.setAttribute(Constants.LAST_WEBMENUDIALOG_ID, dialogId);
		session.setAttribute(Constants.LAST_WEBMENUDIALOG_CODE, dialogCode);
		// a page opened from the menu is a fresh entry, not a return with the back button
		session.removeAttribute(Constants.BACK_BUTTON);

		
		//log menu item selection
		Utils.logWebUserAction(WebEventType.SELECT_FROM_MENU,null);
		
		Faces.setFlashAttribute("webMenuDialogId", dialogId);
		
		Logger.log(session.getId() + " menu item: id = "+dialogId+", code = "+dialogCode);

	}

}
