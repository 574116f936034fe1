/*
 * Integration tests of the linen screens: planned quantities, delivery standards and norm stock
 * for the first distribution point, confirming, processing and revoking stock count orders, and
 * printing the linen assistant report. Each saved value is checked by reopening the screen from
 * the menu.
 */
package obvatia.webportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The linen screens, from the menu. */
public class LinenIT {

	/**
	 * Opens the screen from the menu, picks the first distribution point in the select and opens
	 * its lines; the same Browser is returned.
	 */
	private static Browser openLines(Browser b, String menu) throws Exception {
		b.menu(menu);
		return b.post("select", "distributionPoint", b.firstOption("select:distributionPoint"), "open", "Open");
	}

	@Test
	public void plannedQuantityIsSaved() throws Exception {
		Browser b = openLines(PortalIT.logIn(), "enterPlannedData");
		// Open leads to the details page, and saving returns to the selection page.
		assertTrue(b.url, b.url.endsWith("/pages/linen/enterPlannedDataDetails.xhtml"));
		b.post("planned", "lines:0:qty", "777", "save", "Save");
		assertTrue(b.url, b.url.endsWith("/pages/linen/enterPlannedData.xhtml"));
		assertEquals("777", openLines(b, "enterPlannedData").value("planned:lines:0:qty"));
	}

	@Test
	public void deliveryStandardsAndNormStockAreSaved() throws Exception {
		Browser b = openLines(PortalIT.logIn(), "selectStandardDelivery");
		// The heading names the first distribution point.
		assertTrue(b.page, b.page.contains("<h1>Delivery standards - DP1 Linen room Surgery"));
		b.post("lines", "lines:1:qty2", "33", "save", "Save");
		assertEquals("33", openLines(b, "selectStandardDelivery").value("lines:lines:1:qty2"));
		b = openLines(b, "selectStandardDeliveryNormStock");
		assertTrue(b.page.contains("<h1>Norm stock levels"));
		b.post("lines", "lines:0:normStock", "44", "save", "Save");
		assertEquals("44", openLines(b, "selectStandardDeliveryNormStock").value("lines:lines:0:normStock"));
	}

	@Test
	public void stockCountOrderIsConfirmedAfterTheDeadlineWarningAndRevoked() throws Exception {
		Browser b = PortalIT.logIn().menu("confirmstockcountorders");
		assertTrue(b.page.contains("Weekly count Maternity"));
		// Confirming the second order with reference LATE brings up a deadline warning.
		b.post("toconfirm", "orders:1:selected", "on", "reference", "LATE", "confirm", "Confirm");
		assertTrue(b.page.contains("ordering deadline"));
		b.post("toconfirm", "reference", "LATE", "cancel", "Cancel");
		// After Cancel, posting Confirm with no order selected leaves nothing to process, opens no
		// report and keeps LATE out of the confirmed list.
		b.post("toconfirm", "reference", "LATE", "confirm", "Confirm");
		assertTrue(b.page, b.page.contains("There are no orders to process.") && !b.page.contains("window.open"));
		assertFalse(b.page.substring(b.page.indexOf("id=\"confirmed\"")).contains("LATE"));
		b.post("toconfirm", "orders:0:selected", "on", "orders:1:selected", "on", "reference", "LATE", "confirm", "Confirm");
		// Both orders are selected and confirmed, then Confirm is posted again without a selection
		// before the first order is processed.
		b.post("toconfirm", "reference", "LATE", "confirm", "Confirm");
		b.post("toconfirm", "orders:0:selected", "on", "reference", "LATE", "process", "Process");
		assertTrue(b.page.contains("The orders have been processed."));
		// The opened report must carry the customer name parameter.
		String report = b.openedReport().page;
		assertTrue(report, report.startsWith("Report: WebReportInternetOrderDelivery.rpt") && report.contains("{?PARAM_CUSTOMER_NAME} = Saint Mary Hospital"));
		// A limit of -1 keeps trailing empty pieces, so the piece count minus one is the number of
		// occurrences: two report runs.
		assertEquals(report, 2, report.split("report run parameters:", -1).length - 1);
		String confirmed = b.page.substring(b.page.indexOf("id=\"confirmed\""));
		assertTrue(confirmed, confirmed.contains("Weekly count Surgery") && confirmed.contains("Weekly count Maternity"));
		// Revoking both confirmed orders removes LATE from the confirmed list.
		b.post("confirmed", "orders:0:selected", "on", "orders:1:selected", "on", "revoke", "Revoke");
		assertFalse(b.page.substring(b.page.indexOf("id=\"confirmed\"")).contains("LATE"));
		b.post("toconfirm", "orders:0:selected", "on", "orders:1:selected", "on", "reference", "EARLY", "confirm", "Confirm");
		b.post("toconfirm", "reference", "EARLY", "cancel", "Cancel");
		b.post("toconfirm", "orders:0:selected", "on", "reference", "EARLY", "confirm", "Confirm");
		confirmed = b.page.substring(b.page.indexOf("id=\"confirmed\""));
		// After Cancel, confirming only the first order confirms Surgery but not Maternity.
		assertTrue(confirmed, confirmed.contains("Weekly count Surgery") && !confirmed.contains("Weekly count Maternity"));
	}

	@Test
	public void linenAssistantReportGetsTheChosenWeeks() throws Exception {
		Browser b = PortalIT.logIn().menu("linenAssistantQtyPerWeek");
		b.post("report", "fromYear", "2026", "fromWeek", "10", "toYear", "2026", "toWeek", "12", "submit", "Print");
		String report = b.openedReport().page;
		assertTrue(report, report.startsWith("Report: WebLinenAssistantQuantitiesPerWeek.rpt"));
		// Weeks 10 and 12 arrive as parameters, in HTML format, for all departments.
		assertTrue(report, report.contains("{?PARAM_FROM_WEEK} = 10") && report.contains("{?PARAM_TO_WEEK} = 12"));
		assertTrue(report, report.contains("format = html") && report.contains("{?PARAM_WEBUSER_ALLDEPARTMENTS} = true"));
	}
}
