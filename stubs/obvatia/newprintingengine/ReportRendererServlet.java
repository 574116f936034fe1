/* Stand-in for the report renderer (not available here): it renders no report, it answers with a
 * plain text page naming the report asked for, every parameter it received and the parameter rows of its report run. */
package obvatia.newprintingengine;

import obvatia.bl.applicationaccess.ReportParam;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet(PrintingEngineManager.RENDERER_PATH)
public class ReportRendererServlet extends HttpServlet {
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        resp.setContentType("text/plain;charset=UTF-8");
        PrintWriter out = resp.getWriter();
        out.println("Report: " + req.getParameter("report"));
        for (Map.Entry<String, String[]> e : req.getParameterMap().entrySet())
            if (!"report".equals(e.getKey()))
                out.println(e.getKey() + " = " + String.join(",", e.getValue()));
        String runID = req.getParameter("{?PARAM_REPORT_RUN_ID}");
        if (runID != null && runID.matches("\\d+"))
            try {
                for (ReportParam rp : ProxyAppServer.getInstance().getApplicationAccessMgr().getReportParams(Long.parseLong(runID)))
                    out.println("report run parameters: " + rp);
            } catch (ServerArchipelException e) {
                out.println("report run parameters not found: " + e.getMessage());
            }
    }
}
