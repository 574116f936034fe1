/*
 * Integration tests that log in, open cost screens from the menu and drive their forms through
 * Browser, checking the returned HTML and, for the allocation sheet, the text of the opened
 * report. They cover patient numbers per month, week and period, occupation levels per level,
 * budget unit and month, and the allocation sheet report with the choices the screen remembers.
 */
package obvatia.webportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The cost information screens, from the menu. */
public class CostInfoIT {

	@Test
	public void patientNumbersAreSavedAndComeBackPerMonthWeekAndPeriod() throws Exception {
		Browser b = PortalIT.logIn();
		// Each pair is a menu code and a cell index that must not exist in row 0, which bounds the
		// screen's column count; null skips that check.
		String[][] screens = { { "patientdaysentry", "12" }, { "patientdaysperweek", null }, { "patientdaysperperiod", "13" }, { "patiententry", "12" },
				{ "patientperweek", null }, { "patientperperiod", "13" } };
		// Incremented once per screen, so each screen saves a different number: the first tries
		// and then saves 11, the next 12, and so on.
		int quantity = 10;
		for (String[] screen : screens) {
			b.menu(screen[0]);
			if (screen[1] != null)
				assertEquals(screen[0], null, b.value("patients:rows:0:cells:" + screen[1] + ":qty"));
			// The year before the one the screen opens with.
			String other = String.valueOf(Integer.parseInt(b.value("patients:year")) - 1);
			// Changing the year in the same post as Save only shows that year: nothing is saved
			// and the cell reads 0.
			b.post("patients", "year", other, "rows:1:cells:2:qty", String.valueOf(++quantity), "save", "Save");
			assertFalse(screen[0], b.page.contains("The data has been saved."));
			assertTrue(screen[0], b.page.contains("The numbers of " + other + " are shown; nothing was saved."));
			assertEquals(screen[0], "0", b.value("patients:rows:1:cells:2:qty"));
			// The year is already set now, so the same post saves.
			b.post("patients", "year", other, "rows:1:cells:2:qty", String.valueOf(quantity), "save", "Save");
			assertTrue(screen[0], b.page.contains("The data has been saved."));
			assertEquals(screen[0], other, b.value("patients:year"));
			assertEquals(screen[0], String.valueOf(quantity), b.value("patients:rows:1:cells:2:qty"));
			// Reopening from the menu shows 0 in that cell again, so the number saved for the
			// other year is not shown there.
			assertEquals(screen[0], "0", b.menu(screen[0]).value("patients:rows:1:cells:2:qty"));
		}
	}

	@Test
	public void occupationLevelIsKeptPerDepartmentAndPerCustomer() throws Exception {
		Browser b = PortalIT.logIn().menu("occupationlevelentryperperiodform");
		String unit = b.firstOption("occupation:budgetUnit");
		b.post("occupation", "level", "1", "budgetUnit", unit, "year", "2026", "month", "3", "retrieve", "Show");
		// 85 is saved in the second row of level 1.
		b.post("occupation", "level", "1", "budgetUnit", unit, "year", "2026", "month", "3", "budgets:1:qty", "85", "save", "Save");
		// The level change is posted without any button before Show is pressed.
		b.post("occupation", "level", "2", "budgetUnit", unit, "year", "2026", "month", "3");
		b.post("occupation", "level", "2", "budgetUnit", unit, "year", "2026", "month", "3", "retrieve", "Show");
		// Level 2 shows a single row at 0, so the level-1 value does not appear here.
		assertEquals("0", b.value("occupation:budgets:0:qty"));
		assertEquals(null, b.value("occupation:budgets:1:qty"));
		b.menu("occupationlevelentryperperiodform").post("occupation", "level", "1", "budgetUnit", unit, "year", "2026", "month", "3", "retrieve", "Show");
		// The saved value comes back for the same level, unit and month, but not for the next
		// month.
		assertEquals("85", b.value("occupation:budgets:1:qty"));
		b.post("occupation", "level", "1", "budgetUnit", unit, "year", "2026", "month", "4", "retrieve", "Show");
		assertEquals("0", b.value("occupation:budgets:1:qty"));
	}

	@Test
	public void allocationSheetPrintsTheChosenCriteriaAndRemembersThem() throws Exception {
		Browser b = PortalIT.logIn().menu("reportreallocationsheet");
		b.post("report", "reportType", "2", "print", "2", "oneCopyOption", "2", "multipleCopiesOption", "1", "noOfCopies", "3", "minDate", "0",
				"maxDate", "0", "sortBy", "2", "pageBreak", "2", "submit", "Print");
		String report = b.openedReport().page;
		// The opened report's text must name the report file and show each chosen parameter.
		assertTrue(report, report.startsWith("Report: WebReportReallocationSheet.rpt"));
		assertTrue(report, report.contains("{?PARAM_PAGEBREAKPERCONSP_YN} = false"));
		assertTrue(report, report.contains("{?PARAM_SHOWDATE_YN} = false"));
		assertTrue(report, report.contains("number=2 ") && report.contains("copies=3 ") && report.contains("string=demo"));
		b.menu("reportreallocationsheet");
		// Reopening the screen shows the second radio of report type and of page break checked,
		// and a week option with value 0 selected.
		assertTrue(b.page.contains("checked=\"checked\" name=\"report:reportType\" id=\"report:reportType:1\""));
		assertTrue(b.page.contains("checked=\"checked\" name=\"report:pageBreak\" id=\"report:pageBreak:1\""));
		assertTrue(b.page, b.page.matches("(?s).*<option value=\"0\" selected=\"selected\">\\d{4} w\\d+</option>.*"));
	}
}
