package obvatia.webportal.util;

import obvatia.bl.DescriptionObject;
import obvatia.bl.MLObject;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.WEBUser;
import obvatia.newprintingengine.ReportEngineNew;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

/**
 * Helpers shared by the screens: error handling, the log-on check, sorting and the report preview rules.
 */
public class WEBUtilities {
	public static void handleException(String message, Throwable t, FacesContext facesContext) {
		Logger.log(message, t);
		if (facesContext != null) {
			String detail = t.getMessage() == null ? t.getClass().getSimpleName() : t.getMessage();
			facesContext.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, message, detail));
		}
	}

	public static boolean isWEBUserLogonOk(HttpSession session) {
		return session != null && session.getAttribute(Constants.KEY_WEBUSER) != null;
	}

	/** Sorts the list on a bean property whose values are comparable; nulls first. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T> void sortCollection(List<T> list, String property) {
		if (list == null || list.isEmpty())
			return;
		Collections.sort(list, (a, b) -> {
			Comparable x = (Comparable) read(a, property), y = (Comparable) read(b, property);
			return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
		});
	}

	/**
	 * Sets the description of each object to the one in the web user's language, else the plant's language,
	 * and sorts the list on the given property.
	 */
	public static <T extends MLObject> ArrayList<T> prepareMLCollection(ArrayList<T> list, Language webUserLanguage, Language plantLanguage, String sortField) {
		if (list == null)
			return null;
		for (T object : list) {
			DescriptionObject description = object.getDescription(webUserLanguage);
			if (description == null)
				description = object.getDescription(plantLanguage);
			if (description != null)
				object.setStrDescription(description.getDescription());
		}
		sortCollection(list, sortField);
		return list;
	}

	private static Object read(Object bean, String property) {
		try {
			return new PropertyDescriptor(property, bean.getClass()).getReadMethod().invoke(bean);
		} catch (Exception e) {
			throw new IllegalArgumentException("No readable property " + property + " on " + bean.getClass().getName(), e);
		}
	}

	/** A report can be previewed when it names a report file; otherwise a message says why not. */
	public static boolean allowReportPreview(FacesContext facesContext, Locale locale, ReportEngineNew ren) {
		if (ren != null && ren.getReportFileName() != null && !ren.getReportFileName().isEmpty())
			return true;
		facesContext.addMessage("errorprinting", Utils.createErrorFacesMessage("error.noReportToPrint", null));
		return false;
	}

	/** The HTML viewer is used for the web user who has it as setting; PDF for the others. */
	public static boolean isAdvancedPreviewer(HttpSession session, ServletContext servletContext, ReportEngineNew ren) {
		return ((WEBUser) session.getAttribute(Constants.KEY_WEBUSER)).isAdvancedPreviewer();
	}

	public static void debugReportPrinting(ReportEngineNew ren) {
		Logger.debug("Report " + ren.getReportFileName() + " parameters " + ren.getParameters());
	}
}
