/* Stand-in for the report engine's job: the report file, its parameters and the server that renders it
 * (host and port from report.properties, overridable with the system properties report.host / report.port). */
package obvatia.newprintingengine;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class ReportEngineNew {
    private final String reportFileName;
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private Locale locale = Locale.getDefault();

    public ReportEngineNew(String reportFileName) { this.reportFileName = reportFileName; }

    public void setParameter(String name, String value) { parameters.put(name, value); }
    public void setParameter(String name, boolean value) { parameters.put(name, String.valueOf(value)); }
    public Map<String, String> getParameters() { return parameters; }
    public String getReportFileName() { return reportFileName; }
    public Locale getLocale() { return locale; }
    public void setLocale(Locale locale) { this.locale = locale; }

    public ReportServer getReportServer() {
        Properties p = new Properties();
        try (InputStream in = ReportEngineNew.class.getResourceAsStream("/report.properties")) {
            if (in != null) p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String host = System.getProperty("report.host", p.getProperty("report.host", "localhost"));
        int port = Integer.parseInt(System.getProperty("report.port", p.getProperty("report.port", "8080")));
        return new ReportServer(host, port);
    }

    public static class ReportServer {
        private final String hostName;
        private final int portNumber;
        public ReportServer(String hostName, int portNumber) { this.hostName = hostName; this.portNumber = portNumber; }
        public String getHostName() { return hostName; }
        public int getPortNumber() { return portNumber; }
    }
}
