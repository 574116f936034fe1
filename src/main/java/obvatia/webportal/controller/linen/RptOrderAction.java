/*
 * Prints the reports of confirmed internet orders. printWebOrderReport stores one parameter row
 * per order on the server, which returns a run ID. It then prints each requested report, in a
 * fixed order, with that run ID, the customer and the user's language.
 */
package obvatia.webportal.controller.linen;

import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.InternetOrder;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Date;

/**
 * Prints the reports of confirmed internet orders: the delivery report, the overview and the linen allocation.
 */
public class RptOrderAction {

    public static void printWebOrderReport(ProxyAppServer proxyAppServer, Customer customer, ArrayList<InternetOrder> orders,
            boolean reportDelivery, boolean reportOverview, Date date, int viewOption, boolean showDate, boolean allocationReport) throws Exception {
        ArrayList<ReportParam> params = new ArrayList<>();
        // Every row gets its order's ID and the same date, converted to java.sql.Date. A null date
        // throws before anything is stored.
        for (InternetOrder order : orders) {
            ReportParam rp = new ReportParam();
            rp.setNumber1Value(order.getID());
            rp.setDateValue1(new java.sql.Date(date.getTime()));
            params.add(rp);
        }
        long reportRunID = proxyAppServer.getApplicationAccessMgr().createReportParams(params);
        // wanted[i] belongs to reports[i]. For example, false, true, true prints the overview and
        // then the allocation.
        boolean[] wanted = {reportDelivery, reportOverview, allocationReport};
        String[] reports = {"WebReportInternetOrderDelivery.rpt", "WebReportInternetOrderOverview.rpt", "WebReportInternetOrderAllocation.rpt"};
        for (int i = 0; i < reports.length; i++) {
            if (!wanted[i]) {
                continue;
            }
            ReportEngineNew ren = new ReportEngineNew(reports[i]);
            // All printed reports get the same run ID, so they read the same stored rows.
            ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
            ren.setParameter("{?PARAM_CUSTOMER_NUMBER}", "" + customer.getNumber());
            ren.setParameter("{?PARAM_CUSTOMER_NAME}", customer.getName());
            ren.setParameter("{?PARAM_SHOWDATE_YN}", String.valueOf(showDate));
            ren.setParameter("{?PARAM_LANGUAGECODE}", Utils.getCurrentWebUser().getLanguage().getCode());
            WEBUtilities.debugReportPrinting(ren);
            // Exceptions go to the caller. If the second report fails, the first has already
            // printed and the third is not tried.
            ReportUtils.printReport(ren, viewOption);
        }
    }
}
