package obvatia.webportal.servlet;

import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.util.Constants;
import obvatia.webportal.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Started with the application: puts the application server into the servlet context. Serves /generateinetreport: passes the report request on to the report server last used by
 * ReportUtils and streams its answer back. Also holds the portal's log and navigation helpers.
 */
@WebServlet(urlPatterns = "/generateinetreport", loadOnStartup = 1)
public class MainServlet extends HttpServlet {
	private static volatile String reportHost;
	private static volatile int reportPort;

	/** Connects to the application server once, at start, for all requests. */
	@Override
	public void init() {
		getServletContext().setAttribute(Constants.KEY_PROXYAPPSERVER, ProxyAppServer.getInstance());
	}

	public static void updateReportHostAndPort(String host, int port) {
		reportHost = host;
		reportPort = port;
	}

	public static String navigateRedirect(String page) {
		return page + "?faces-redirect=true";
	}

	public static void LogInfo(String message) {
		Logger.log(message);
	}

	public static void LogInfo(String message, Exception e) {
		Logger.log(message, e);
	}

	public static void LogStackTrace(Exception e) {
		Logger.log("", e);
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		if (reportHost == null) {
			resp.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, "No report has been asked for yet");
			return;
		}
		URL url = new URL("http", reportHost, reportPort, PrintingEngineManager.RENDERER_PATH + "?" + req.getQueryString());
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		resp.setStatus(con.getResponseCode());
		resp.setContentType(con.getContentType());
		try (InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream(); OutputStream out = resp.getOutputStream()) {
			byte[] buf = new byte[8192];
			for (int n; in != null && (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
		}
	}
}
