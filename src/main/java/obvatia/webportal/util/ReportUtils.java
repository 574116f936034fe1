/*
 * Builds the address of a report engine's output and opens it in a new browser window during a JSF
 * request. printReport gathers the request, session, servlet context and the session's customer
 * locale. setUrlAttribute then picks an extension and stores the finished URL as the request
 * attribute url. MainServlet receives the report server's host and port, and printReportInBrowser
 * reads the attribute back, logs it and runs window.open on the client.
 */
package obvatia.webportal.util;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.webportal.servlet.MainServlet;

import java.util.Locale;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.primefaces.context.RequestContext;

public class ReportUtils {
	public static final int VIEW_RPT_USE_WEBUSER_SETTING=1;
	public static final int VIEW_RPT_USE_PDF=2;
	public static final int VIEW_RPT_USE_VIEWER=3;
	public static final int VIEW_OPTION_EXPORT_TO_CSV=4;
	public static final int VIEW_OPTION_EXPORT_TO_XLS=5;

	private final static void setUrlAttribute(ReportEngineNew ren,HttpSession session,
			HttpServletRequest request,ServletContext servletContext,Locale userLocale) throws Exception{
		setUrlAttribute(ren,session,request,servletContext,userLocale,VIEW_RPT_USE_WEBUSER_SETTING);
	}
	
	private final static void setUrlAttribute(ReportEngineNew ren,HttpSession session,
			HttpServletRequest request,ServletContext servletContext,Locale userLocale,int viewOption) throws Exception{
		boolean useAdvancedPreviewer = false;
		// This switch only decides the previewer flag: every option other than PDF or viewer,
		// including CSV, XLS and unknown numbers, asks WEBUtilities for the web user's setting.
		switch(viewOption){
		case VIEW_RPT_USE_PDF:
			useAdvancedPreviewer = false;
			break;
		case VIEW_RPT_USE_VIEWER:
			useAdvancedPreviewer = true;
			break;
		default:
			useAdvancedPreviewer = WEBUtilities.isAdvancedPreviewer(session, servletContext,ren);
		}
		ren.setLocale(userLocale);
		String urlStr=null;
		String extension = null;
		// Export options fix the extension, and the three view options give html with the advanced
		// previewer and pdf without it; any other number falls back to html.
		switch(viewOption){
			case VIEW_OPTION_EXPORT_TO_CSV:
				extension= "csv"; 
			break;
			case VIEW_OPTION_EXPORT_TO_XLS:
				extension= "xls"; 
			break;
			case VIEW_RPT_USE_WEBUSER_SETTING:
			case VIEW_RPT_USE_PDF:
			case VIEW_RPT_USE_VIEWER:
				extension=(useAdvancedPreviewer ? "html" : "pdf");
			break;
			default:
				extension="html"; 			
		}
		urlStr = PrintingEngineManager.getInstance().getURL(ren,extension);

		//---------------------HACK (change the title of the report)-------------------------
		//get file name
		String reportFileName =  ren.getReportFileName(); //file name with extension (ie. orders.rptdesign)
		// The part of the file name before the first dot becomes the title, e.g. orders.rptdesign
		// gives title=orders, and a name without a dot is used whole.
		String[] words = reportFileName.split("\\.");
		urlStr="" + urlStr + "&title="+words[0];
		urlStr="" + urlStr + "&hasgrouptree="+false;
		//-----------------------------------------------------------------------------------
		request.setAttribute("url",replaceRptHostAndPort(request,urlStr));		
	}

	/**
	 * Keeps only the query after the first '?' and puts it behind this request's scheme, host,
	 * port and context path plus /generateinetreport; with no '?', indexOf gives -1 and the whole
	 * URL becomes the query.
	 */
	private static String replaceRptHostAndPort(HttpServletRequest request, String reportUrl){
		int idx = reportUrl.indexOf("?");
		String urlStr = "" + reportUrl.substring(idx+1, reportUrl.length());
		return request.getScheme()+"://"+ request.getServerName()+":"+request.getServerPort()+ request.getContextPath() +"/generateinetreport?"+urlStr;
	}
	/**
	 * Print report.
	 *
	 * @param ren the report engine
	 * @return the string
	 * @throws Exception the exception
	 */
	public static final String printReport(ReportEngineNew ren) throws Exception{
		return printReport(ren,VIEW_RPT_USE_WEBUSER_SETTING);
	}
	
	public static final String printReport(ReportEngineNew ren, int viewOption) throws Exception{
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
	    HttpServletRequest request = (HttpServletRequest) context.getRequest();
	    HttpSession session = request.getSession();
	    ServletContext servletContext = (ServletContext) context.getContext();
	    Locale userLocale = (Locale) session.getAttribute(Constants.KEY_CUSTOMER_LOCALE);

		setUrlAttribute(ren,session,request,servletContext,userLocale,viewOption);

		// The engine's report host and port go to MainServlet on every print, after the URL has
		// been stored in the request.
		MainServlet.updateReportHostAndPort(ren.getReportServer().getHostName(), ren.getReportServer().getPortNumber());
		
		return printReportInBrowser(request);
	}
			
	/**
	 * Opens the report URL stored in the request in a new browser window.
	 *
	 * @param request the request holding the "url" attribute
	 * @return null
	 */
	private final static String printReportInBrowser(HttpServletRequest request){
		String url = (String) request.getAttribute("url"); 
		
		// An '&init=html' in the URL marks the advanced previewer; only without it, and with the
		// isCSV attribute equal to the string "true", is x=x.csv appended.
		boolean isAdvancedPreviewer = url != null && url.contains("&init=html"); 
		boolean isCSV = false;
		if(request.getAttribute("isCSV") != null){
			isCSV = ((String) request.getAttribute("isCSV")).equals("true"); //this request attribute should have been set by the print methods in the action of the current dialog
		}
				
		if(!isAdvancedPreviewer && isCSV ){
			//add a fake "file parameter" so the exported csv gets a file name
			url ="" + url + "&x=x.csv";
		}
		Utils.logWebUserAction(WebEventType.SUBMIT_REPORT, url);
		Logger.debug("Openning report windows for: " +url);
		// Returning null from the action keeps JSF on the current view while the script opens the
		// report.
		RequestContext.getCurrentInstance().execute("window.open('" + url + "');");
		return null;
	}
}
