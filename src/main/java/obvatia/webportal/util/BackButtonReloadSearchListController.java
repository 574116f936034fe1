/*
 * Keeps a per-session set of class names under the BACK_BUTTON session attribute, reached through
 * a lazily created singleton. addPage records a class as its toString() text, and containsPage
 * later checks for that same text, so it returns false until something was added in this session.
 */
package obvatia.webportal.util;

import java.util.HashSet;
import java.util.Set;

import org.omnifaces.util.Faces;

public final class BackButtonReloadSearchListController {
	
	private BackButtonReloadSearchListController(){ } 
	
	private static final class SingletonHolder {
        private static final BackButtonReloadSearchListController INSTANCE = new BackButtonReloadSearchListController();
	}
	
	public static BackButtonReloadSearchListController getInstance(){
		return SingletonHolder.INSTANCE;
	}
	
	@SuppressWarnings("unchecked")
	public boolean containsPage(Class<?> backLocation) {
		Set<String>backButtonPages = (Set) Faces.getSessionAttribute(Constants.BACK_BUTTON);
		if(backButtonPages == null)
			return false;
		return backButtonPages.contains(backLocation.toString());
	}

	@SuppressWarnings("rawtypes")
	public void addPage(Class<?> backLocation) {
		Set<String>backButtonPages = ((Set)Faces.getSessionAttribute(Constants.BACK_BUTTON));
		if(backButtonPages == null){
			backButtonPages = new HashSet<String>();
		}
		backButtonPages.add(backLocation.toString());
		// The set is written back so that a set created just above gets stored in the session.
		Faces.setSessionAttribute(Constants.BACK_BUTTON, backButtonPages);
	}
}
