/*
 * Static helpers for the current JSF request: reading the web user, demo flag and locale from the
 * HTTP session, recording web portal events, turning message-bundle keys into text and
 * FacesMessages, building EL method expressions, plus small reflection, string and month helpers.
 * Event logging runs from logWebUserAction, which reads the last dialog id, through the overload
 * that checks the web user and session number, to createWebPortalEvent, which stores the event
 * through the proxy app server. The translation methods all resolve through
 * getMessageResourceString with the application's message bundle and the view root's locale. Many
 * methods need an active FacesContext.
 */
package obvatia.webportal.util;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.applicationaccess.WebMenuDialog;
import obvatia.bl.applicationaccess.WebPortalEvent;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.WEBUser;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.model.YearMonthBean;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.sql.Date;
import java.text.DateFormatSymbols;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.el.ExpressionFactory;
import javax.el.MethodExpression;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.MethodExpressionActionListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

public class Utils {
	/**
	 * The same numbers as the view options in ReportUtils.
	 */
	public static final int VIEW_RPT_USE_WEBUSER_SETTING=1;
	public static final int VIEW_RPT_USE_PDF=2;
	public static final int VIEW_RPT_USE_VIEWER=3;
	public static final int VIEW_OPTION_EXPORT_TO_CSV=4;
	public static final int VIEW_OPTION_EXPORT_TO_XLS=5;
	
	
	/**
	 * True only when the isdemologin session attribute equals Boolean true; a missing attribute or
	 * any other value, such as the string "true", gives false.
	 */
	public static boolean isDemoLogin(){
	    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
	    HttpServletRequest request = (HttpServletRequest) context.getRequest();
	    HttpSession session = request.getSession();
	    return (session.getAttribute(Constants.ISDEMOLOGIN) != null) && session.getAttribute(Constants.ISDEMOLOGIN).equals(true);
	}
	
	public static void logWebUserAction(WebEventType webEventType, String details){
	    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
	    HttpServletRequest request = (HttpServletRequest) context.getRequest();
	    HttpSession session = request.getSession();
	    String dialogIdText = (String)session.getAttribute(Constants.LAST_WEBMENUDIALOG_ID);
	    // A missing or non-numeric last-dialog id leaves -1, and since createWebPortalEvent links
	    // a dialog only for a positive id, such events carry no dialog.
	    long webUserDlgId = -1;
	    try{
	    	webUserDlgId = Long.parseLong(dialogIdText);
	    }catch(Exception e){
	    	//leave webUserDlgId = -1
	    }	    
		logWebUserAction(webEventType,details,webUserDlgId);		
	}
	
	/**
	 * An event is written only for a logged-in, non-demo web user who already has a session
	 * number; every other case returns quietly, and any exception, including one from a missing
	 * FacesContext, is logged rather than thrown.
	 */
	public static void logWebUserAction(WebEventType webEventType, String details, long webUserDlgId){
		try {
		    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		    HttpServletRequest request = (HttpServletRequest) context.getRequest();
		    HttpSession session = request.getSession();
		    Customer customer = (Customer) session.getAttribute(Constants.KEY_CUSTOMER);
		    WEBUser webUser =	(WEBUser) session.getAttribute(Constants.KEY_WEBUSER);
		    
		    if(webUser == null || isDemoLogin())
		    	return; //nothing to do here
		    
		    Long sessionNumberObject = (Long) session.getAttribute(Constants.KEY_WEBUSERSESSION_ID);
		    if(sessionNumberObject == null){
		    	return; //no web user session number registered yet
		    }
		    long sessionNumber = sessionNumberObject.longValue();
		    createWebPortalEvent(webEventType, details, webUserDlgId, customer, webUser, sessionNumber);
		} catch (Exception e) {
			Logger.log("", e);
		}
	}

	/**
	 * Builds the event with the current time, the web user's plant and the given session number,
	 * then stores it through the proxy app server's web portal manager and sets the id that call
	 * returns; failures are logged, not thrown.
	 */
	public static void createWebPortalEvent(WebEventType webEventType, String details, long webUserDlgId, Customer customer, WEBUser webUser, long sessionNumber) {
		try {
			WebPortalEvent wpe = new WebPortalEvent();
			if(customer == null)
				wpe.setCustomer(null);
			else
				wpe.setCustomer(new Customer(customer.getID()));//we set only the Customer base-object fields here
			
			wpe.setDetails(details);
			wpe.setEventDate(new Date(System.currentTimeMillis()));
			wpe.setPlant(webUser.getPlant());
			wpe.setSessionNumber(sessionNumber);
			wpe.setWebEventType(webEventType);
			// A dialog is attached only when the id is positive and the event type reports itself
			// as dialog related; e.g. an id of -1 or 0 always gives no dialog.
			if((webUserDlgId > 0) && webEventType.isDialogRelatedWebPortalEvent()){
				WebMenuDialog webMenuDialog = new WebMenuDialog(webUserDlgId);//we set only the WebMenuDialog base-object fields here
				wpe.setWebMenuDialog(webMenuDialog);
			}
			else
				wpe.setWebMenuDialog(null);
			
			wpe.setWebUser(webUser); //the WEBUser base-object should have all of its fields set
			wpe.setID(ProxyAppServer.getInstance().getWebPortalMgr().createWebPortalEvent(wpe));
		} catch (Exception e) {
			Logger.log("", e);
		}
	}	
	
	/**
	 * Prefers the thread's context class loader; the fallback uses defaultObject's class and so
	 * needs a non-null defaultObject.
	 */
	protected static ClassLoader getCurrentClassLoader(Object defaultObject) {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = defaultObject.getClass().getClassLoader();
		}
		return loader;
	}

	public static String translate(String key) {
		return translate(key, null);
	}
	/**
	 * The text comes from the application's message bundle in the current view root's locale.
	 */
	public static String translate(String key, Object[] params) {
		return getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), key, params, FacesContext.getCurrentInstance().getViewRoot().getLocale());
	}
	
	/**
	 * params also serve as the object for the class-loader fallback. A missing key gives a marker
	 * text naming the key, bundle and locale instead of an exception.
	 */
	public static String getMessageResourceString (String bundleName,
			String key, Object params[], Locale locale) {
		ResourceBundle bundle = ResourceBundle.getBundle(	bundleName, locale, getCurrentClassLoader(params) );
		String text;
		try {
			text = bundle.getString(key);
		} catch (MissingResourceException e) {
			text = "?? key " + key + " not found for bundle/locale " + bundleName + "/" + locale + " ??";
		}

		// Formatting runs only when params are given, e.g. "{0} of {1}" with {3, 7} gives "3 of
		// 7"; with null params the text, braces included, is returned as stored.
		if (params != null) {
			MessageFormat mf = new MessageFormat(text, locale);
			text = mf.format(params, new StringBuffer(), null).toString();
		}
		return text;
	}
	
	/**
	 * The translated text becomes the detail and the summary is left empty.
	 */
	public static FacesMessage createErrorFacesMessage(String key, Object[] params) {
		return new FacesMessage(FacesMessage.SEVERITY_ERROR,"",getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), key, params, FacesContext.getCurrentInstance().getViewRoot().getLocale()));
	}
	
	/**
	 * A null client id ties the message to no component, so it shows as a global message.
	 */
	public static void addGlobalErrorMessage(String messageKey){
		FacesMessage message = getMessageFromResourceFile(messageKey);
		message.setSeverity(FacesMessage.SEVERITY_ERROR);
		FacesContext.getCurrentInstance().addMessage(null, message);
	}
	
	public static void addGlobalWarningMessage(String messageKey){
		FacesMessage message = getMessageFromResourceFile(messageKey);
		message.setSeverity(FacesMessage.SEVERITY_WARN);
		FacesContext.getCurrentInstance().addMessage(null, message);
	}	
	
	public static void addGlobalWarningMessage(String messageKey, Object[] params){
		FacesMessage message = getMessageFromResourceFile(messageKey,params);
		message.setSeverity(FacesMessage.SEVERITY_WARN);
		FacesContext.getCurrentInstance().addMessage(null, message);
	}
	
	public static void addGlobalInfoMessage(String messageKey){
		FacesMessage message = getMessageFromResourceFile(messageKey);
		message.setSeverity(FacesMessage.SEVERITY_INFO);
		FacesContext.getCurrentInstance().addMessage(null, message);
	}
	
	public static FacesMessage getMessageFromResourceFile(String key){
		return getMessageFromResourceFile(key,null);
	}
	
	/**
	 * The one-argument FacesMessage constructor sets the translated text as summary; the addGlobal
	 * methods then set the severity.
	 */
	public static FacesMessage getMessageFromResourceFile(String key, Object[] params){
		return new FacesMessage(getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), key, params, FacesContext.getCurrentInstance().getViewRoot().getLocale()));
	}
	
	public static MethodExpression createAction(String actionExpression){
		return createAction(actionExpression,null);
	}
	
	/**
	 * Builds a method expression with no parameters, such as #{bean.save}, against the current EL
	 * context; returnType may be null as in the one-argument form.
	 */
	public static MethodExpression createAction(String actionExpression, Class<?> returnType){
		FacesContext context = FacesContext.getCurrentInstance();
		ExpressionFactory ef = context.getApplication().getExpressionFactory();
		return ef.createMethodExpression(context.getELContext(), actionExpression,returnType, new Class[] {});
	}
	
	/**
	 * The expected method takes one ActionEvent, the signature JSF uses for action listeners.
	 */
	public static MethodExpressionActionListener createActionListener(String actionListenerExpression){
		FacesContext context = FacesContext.getCurrentInstance();
		ExpressionFactory ef = context.getApplication().getExpressionFactory();
		return new MethodExpressionActionListener(ef.createMethodExpression(context.getELContext(), actionListenerExpression, null, new Class[] { ActionEvent.class }));
	}
	
	/**
	 * Reads a field declared on the object's runtime class by reflection, after making it
	 * accessible, and returns its toString(); a field found only in a superclass throws
	 * NoSuchFieldException, and a null value throws NullPointerException.
	 */
	public static String readPrivateVar(WEBUser secretClass, String fieldname) throws Exception{
		Field field = secretClass.getClass().getDeclaredField(fieldname);
		field.setAccessible(true);
		return field.get(secretClass).toString();
	}

	public static String readPrivateVar(Customer secretClass, String fieldname) throws Exception{
		Field field = secretClass.getClass().getDeclaredField(fieldname);
		field.setAccessible(true);
		return field.get(secretClass).toString();
	}
	
	/**
	 * Upper-cases only the first character, e.g. order gives Order; an empty string makes
	 * substring throw StringIndexOutOfBoundsException.
	 */
	public static String capitalize(String word){
		String firstLetter = word.substring(0,1); 
		String remainder = word.substring(1); 
			
		return firstLetter.toUpperCase() + remainder;
	}
	
	/**
	 * Writing a non-null value back into the flash keeps it there for the next request as well.
	 */
	public static final <T> T getToSetFlashAttribute(String name){
		T value = Faces.getFlashAttribute(name);  
	    if (value != null) {
	        Faces.setFlashAttribute(name, value);
	    }
	    return value;		
	}
	
	/**
	 * Gives null when the session holds no web user.
	 */
	public static WEBUser getCurrentWebUser(){
	    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
	    HttpServletRequest request = (HttpServletRequest) context.getRequest();
	    HttpSession session = request.getSession();
		return (WEBUser)session.getAttribute(Constants.KEY_WEBUSER);
	}
	
	/**
	 * Finds the getter from the field name by JavaBeans rules, e.g. a field total is read with
	 * getTotal, and calls it on o; each reflection failure goes to WEBUtilities.handleException,
	 * and the method then returns null.
	 */
	public static Object runGetter(Class<?> fieldClass, Field field, Object o) {
		  // Find the getter through the field's property descriptor
		  try {
		     return new PropertyDescriptor(field.getName(), fieldClass).getReadMethod().invoke(o);

		   } catch (IntrospectionException ex) { //No property can be found
			   WEBUtilities.handleException("Problem running getter " + field.getName(), ex, Faces.getContext());
		   } catch (IllegalAccessException ex) { //The underlying method is inaccessible.
			   WEBUtilities.handleException("Problem running getter " + field.getName(), ex, Faces.getContext());
		   } catch (IllegalArgumentException ex) { //The method is invoked on an object that doesn't implement the method.
			   WEBUtilities.handleException("Problem running getter " + field.getName(), ex, Faces.getContext());
		   } catch (InvocationTargetException ex) { //is thrown by the invoked method.
			   WEBUtilities.handleException("Problem running getter " + field.getName(), ex, Faces.getContext());
		   }
		   return null;
		}
	
	/**
	 * Month is one-based, e.g. 3 gives the third month name in the web user's language; getMonths
	 * has a thirteenth entry, so 13 returns that entry, while 0 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getMonthName(int month){
	    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
	    HttpServletRequest request = (HttpServletRequest) context.getRequest();
	    HttpSession session = request.getSession();	    
	    @SuppressWarnings("deprecation")
		WEBUser webUser = (WEBUser)session.getAttribute(Constants.KEY_WEBUSER);
	    DateFormatSymbols symbols = new DateFormatSymbols(webUser.getLanguage().getLocale());
		String[] monthNames = symbols.getMonths();
		return monthNames[month-1];
	}
	
	/**
	 * Returns 24 year-month pairs, starting with the month of date and going back one month per
	 * step, e.g. month 3 of year Y leads down to month 4 of year Y-2; the month number uses the
	 * session's customer language locale.
	 */
	public static List<YearMonthBean> getPrevious24Months(Date date){
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
	    HttpServletRequest request = (HttpServletRequest) context.getRequest();
	    HttpSession session = request.getSession();
	    Locale locale = (Locale)session.getAttribute(Constants.KEY_CURRENT_LOCALE);	  	    
		
		Date fromDate = date;
		List<YearMonthBean> yearMonthList = new ArrayList<YearMonthBean> ();
		for (int i=1; i <= 24; i++){
			yearMonthList.add(new YearMonthBean(
					ABSUtil.getYearNumber(fromDate), 
					ABSUtil.getMonthNumber(fromDate, locale)));
			fromDate = ABSUtil.getDatePlusMonths(fromDate,-1);	
		}
		return yearMonthList;
	}
	
	/**
	 * Needs a web user in the session, otherwise getLanguage throws NullPointerException.
	 */
	public static Language currentWebUserLanguage(){
	    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
	    HttpServletRequest request = (HttpServletRequest) context.getRequest();
	    HttpSession session = request.getSession();
	    @SuppressWarnings("deprecation")
		WEBUser webuser = (WEBUser)session.getAttribute(Constants.KEY_WEBUSER);
	    return webuser.getLanguage();
	}
}
