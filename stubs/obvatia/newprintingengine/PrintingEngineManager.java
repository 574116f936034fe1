/* Stand-in for the printing engine: builds the URL that asks the report server (the stand-in
 * ReportRendererServlet) for a report in a format, with the report's parameters in the query. */
package obvatia.newprintingengine;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class PrintingEngineManager {
    public static final String RENDERER_PATH = "/reportrenderer";
    private static final PrintingEngineManager INSTANCE = new PrintingEngineManager();

    public static PrintingEngineManager getInstance() { return INSTANCE; }

    public String getURL(ReportEngineNew ren, String extension) throws UnsupportedEncodingException {
        ReportEngineNew.ReportServer server = ren.getReportServer();
        StringBuilder url = new StringBuilder("http://").append(server.getHostName()).append(':').append(server.getPortNumber())
                .append(RENDERER_PATH).append("?report=").append(URLEncoder.encode(ren.getReportFileName(), "UTF-8"))
                .append("&format=").append(extension);
        if ("html".equals(extension)) url.append("&init=html");
        url.append("&locale=").append(ren.getLocale());
        for (Map.Entry<String, String> e : ren.getParameters().entrySet())
            url.append('&').append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        return url.toString();
    }
}
