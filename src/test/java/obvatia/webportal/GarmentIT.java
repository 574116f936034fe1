/*
 * Integration tests of the wearer inventory screen opened from wearer search: adding, editing,
 * changing style or size of lines and quitting a product, with the budget, date and circulation
 * checks that refuse or warn. Most steps change a field by Ajax first, then post the whole line
 * with option values looked up in the HTML where that field was offered, often the partial
 * response of the Ajax call. The last test prints two wearer reports and checks the parameters
 * shown in the opened report.
 */
package obvatia.webportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The wearer inventory screen, from the menu. */
public class GarmentIT {

	/** The value of the option with this label in the page or partial response. */
	private static String option(String html, String label) {
		// Values may be negative, attributes such as selected may sit between value and label, and
		// the first match is taken.
		Matcher m = Pattern.compile("<option value=\"(-?\\d+)\"[^>]*>" + Pattern.quote(label) + "</option>").matcher(html);
		if (!m.find())
			throw new AssertionError("No option " + label);
		return m.group(1);
	}

	/** Posts the line of the inventory form with the given product (none where the form shows it as a label), size and fields, the first finishing method and emblem of the form. */
	private static Browser saveLine(Browser b, String form, String product, String size, String... fields) throws Exception {
		// Option values come from the HTML passed in, which can be an Ajax partial response, while
		// the post itself uses the view state of b's current page; extra fields go last, and a key
		// repeated there replaces the earlier value because Browser.post stores fields in a map.
		List<String> all = new ArrayList<>(Arrays.asList("size", size, "finMethod", option(form, "FM1"), "emblem", option(form, "Logo Saint Mary Hospital")));
		if (product != null)
			all.addAll(Arrays.asList("product", product));
		all.addAll(Arrays.asList(fields));
		return b.post("inventory", all.toArray(new String[0]));
	}

	@Test
	public void lineIsAddedWithTheDerivedMaxInventoryEditedWithoutCirculationChangedInStyleAndQuit() throws Exception {
		Browser b = PortalIT.logIn().menu("searchWearer");
		// The second wearer is opened only to learn the size S value offered for trousers.
		b.post("wearers", "list:1:open", "Inventory");
		String trousersSmall = option(b.ajax("inventory", "product", option(b.page, "G2 Trousers")), "S");
		b.post("wearers", "list:0:open", "Inventory");
		// The first wearer's S must be a different option value, and its budget shows 15.
		assertTrue(b.page.contains("<h2>Anna Smith") && !option(b.page, "S").equals(trousersSmall) && b.page.contains("id=\"inventory:budgetValue\">15<"));
		b.post("inventory", "product", option(b.page, "G1 Tunic"), "sizes", "Sizes");
		// Kept so later lines can be posted with the tunic's options after the page has moved on.
		String tunic = b.page;
		b.ajax("inventory", "changesPerWeek", "17");
		saveLine(b, tunic, option(tunic, "G1 Tunic"), option(tunic, "S"), "changesPerWeek", "17", "save", "Save");
		// With 17 changes per week the tunic line costs more than the available budget, so it is
		// refused.
		assertTrue(b.page, b.page.contains("The garments cost 525 while the wearer has a budget of 500 available. Amend the entry."));
		// A second window on the same session, so b's page and view state stay on the inventory
		// form.
		String sizeChart = new Browser(b).post("inventory", "product", option(b.page, "G1 Tunic"), "sizeChart", "Size chart").page;
		assertTrue(sizeChart.startsWith("%PDF") && sizeChart.contains("Size chart"));
		String trousers = option(b.page, "G2 Trousers");
		String form = b.ajax("inventory", "product", trousers);
		assertTrue(form, form.contains("id=\"inventory:budgetValue\">12<"));
		// Three changes per week derive a maximum inventory of 7.
		assertTrue(b.ajax("inventory", "changesPerWeek", "3").contains("name=\"inventory:maxInventory\" value=\"7\""));
		saveLine(b, form, trousers, option(form, "S"), "changesPerWeek", "3", "startDate", "01-01-2027", "endDate", "31-12-9999", "remark", "new line", "save", "Save");
		// The new row shows the product, an empty cell, size S, maximum inventory 7, changes per
		// week 3 and the remark.
		assertTrue(b.page, b.page.contains("The data has been saved.") && b.page.matches("(?s).*G2 Trousers</td>\\s*<td></td>\\s*<td>S</td>\\s*<td>7</td>\\s*<td>3</td>.*new line.*"));
		b.post("inventory", "lines:0:edit", "Edit");
		form = b.ajax("inventory", "size", option(b.page, "M"));
		saveLine(b, form, trousers, option(form, "M"), "changesPerWeek", "3", "startDate", "01-01-2027", "endDate", "31-12-9999", "remark", "edited", "save", "Save");
		// Editing replaced the line instead of adding one: there is no second edit button.
		assertTrue(b.page, b.page.matches("(?s).*G2 Trousers</td>\\s*<td></td>\\s*<td>M</td>.*") && !b.page.contains("inventory:lines:1:edit"));
		// A non-numeric changes-per-week is posted; the page is not checked after it.
		saveLine(b, tunic, option(tunic, "G1 Tunic"), option(tunic, "S"), "changesPerWeek", "three", "save", "Save");
		b.ajax("inventory", "changesPerWeek", "2");
		saveLine(b, tunic, option(tunic, "G1 Tunic"), option(tunic, "S"), "changesPerWeek", "2", "remark", "other tunic", "save", "Save");
		b.post("inventory", "lines:0:changeStyle", "Change style");
		form = b.ajax("inventory", "product", option(b.page, "G1 Tunic"));
		saveLine(b, form, option(form, "G1 Tunic"), option(form, "L"), "changesPerWeek", "3", "remark", "new style", "save", "Save");
		// Changing style keeps both tunic lines and removes the trousers row.
		assertTrue(b.page, b.page.contains("other tunic") && b.page.contains("new style") && !b.page.contains("G2 Trousers</td>"));
		b.post("inventory", "lines:0:edit", "Edit").post("inventory", "quit", "Quit product");
		// Quitting replaces the open-ended end date with another one.
		assertFalse(b.value("inventory:endDate").endsWith("9999"));
	}

	@Test
	public void overBudgetAndStartAfterEndAreRefusedAndALineInCirculationIsEditedAndChangedInSize() throws Exception {
		Browser b = PortalIT.logIn().menu("searchWearer");
		b.post("wearers", "list:1:open", "Inventory");
		// The second wearer has a line in circulation that shows a supplier product column.
		assertTrue(b.page.contains("in circulation") && b.page.contains("<td>SUP-T1 Tunic poly-cotton</td>"));
		String trousers = option(b.page, "G2 Trousers");
		String form = b.ajax("inventory", "product", trousers);
		b.ajax("inventory", "changesPerWeek", "3");
		saveLine(b, form, trousers, option(form, "S"), "changesPerWeek", "3", "startDate", "01-01-2027", "endDate", "31-12-9999", "save", "Save");
		// The same trousers line costs more than this wearer's smaller available budget.
		assertTrue(b.page.contains("The garments cost 84 while the wearer has a budget of 70 available. Amend the entry."));
		// The same line with an end date before its start date.
		saveLine(b, form, trousers, option(form, "S"), "changesPerWeek", "3", "startDate", "01-01-2027", "endDate", "31-12-2026", "save", "Save");
		assertTrue(b.page.contains("The start date lies after the end date."));
		b.post("inventory", "lines:0:edit", "Edit");
		assertEquals("in circulation", b.value("inventory:remark"));
		// The product is shown as a label, not a select, which is why later saveLine calls pass
		// null for it.
		assertTrue(b.page.contains("id=\"inventory:productLabel\">G1 Tunic"));
		b.post("inventory", "finMethod", b.firstOption("inventory:finMethod"), "remark", "edited", "save", "Save");
		// Saving the edit replaced the remark and kept a single line.
		assertTrue(b.page.contains("edited") && !b.page.contains("in circulation") && !b.page.contains("inventory:lines:1:edit"));
		b.post("inventory", "lines:0:changeSize", "Change size");
		String start = b.value("inventory:startDate");
		// The start date is kept from the form; Save only brings up a warning dialog.
		saveLine(b, b.page, null, option(b.page, "L"), "changesPerWeek", "2", "startDate", start, "endDate", "31-12-9999", "save", "Save");
		assertTrue(b.page.contains("PF('warningWearerInventoryDlg').show()") && b.page.contains("Change size changes the open work order of this line too."));
		// Posting the same line with Continue accepts it: the line shows size L and a second line
		// appears.
		saveLine(b, b.page, null, option(b.page, "L"), "changesPerWeek", "2", "startDate", start, "endDate", "31-12-9999", "continue", "Continue");
		assertTrue(b.page, b.page.matches("(?s).*G1 Tunic</td>\\s*<td>SUP-T1 Tunic poly-cotton</td>\\s*<td>L</td>.*") && b.page.contains("inventory:lines:1:edit"));
	}

	@Test
	public void functionGivesTheDefaultLineAndOwnedGarmentsInCirculationStopAChangeOfSize() throws Exception {
		Browser b = PortalIT.logIn(1).menu("searchWearer");
		b.post("wearers", "list:0:open", "Inventory");
		// Opening the first wearer preselects the tunic with a maximum inventory of 5.
		assertTrue(b.page.contains("<option value=\"" + option(b.page, "G1 Tunic") + "\" selected=\"selected\">") && "5".equals(b.value("inventory:maxInventory")));
		b.post("wearers", "list:1:open", "Inventory").post("inventory", "lines:0:changeSize", "Change size");
		b.post("inventory", "size", option(b.page, "L"), "finMethod", b.firstOption("inventory:finMethod"), "save", "Save");
		// Here the change of size is refused by an error dialog instead of a warning.
		assertTrue(b.page.contains("PF('errorWearerInventoryDlg1').show()") && b.page.contains("Customer owned garments of this line are in circulation"));
	}

	@Test
	public void wearerReportsPrintTheChosenCriteria() throws Exception {
		Browser b = PortalIT.logIn().menu("rptWearer");
		// replaceAll over the whole page keeps only the captured item value; if the label is
		// missing, the whole page comes back unchanged.
		String department = b.page.replaceAll("(?s).*data-item-value=\"(\\d+)\" data-item-label=\"D2 - Maternity\".*", "$1");
		String other = b.page.replaceAll("(?s).*data-item-value=\"(\\d+)\" data-item-label=\"D1 - Surgery\".*", "$1");
		// Surgery stays in the source list and Maternity goes to the target list, which the report
		// must get as its department list.
		b.post("report", "showWearers", "2", "groupBy", "1", "sortBy", "2", "condensed", "on", "departments_source", other, "departments_target", department,
				"submit", "Print");
		String report = b.openedReport().page;
		assertTrue(report, report.startsWith("Report: WebReportWearers.rpt") && report.contains("{?PARAM_SHOWWEARERS} = 2"));
		assertTrue(report, report.contains("{?PARAM_DEPARTMENT_ALL} = false") && report.contains("{?PARAM_DEPARTMENT_LIST} = " + department));
		assertTrue(report, report.contains("{?PARAM_GROUPBY} = 1") && report.contains("{?PARAM_CONDENSED_YN} = true"));
		b.menu("rptWearerInscanDate").post("report", "showWearers", "3", "printOption", "3", "submit", "Print");
		report = b.openedReport().page;
		// Print option 3 makes the report come back in CSV format.
		assertTrue(report, report.startsWith("Report: WebReportWearerInscanDate.rpt") && report.contains("format = csv") && report.contains("x = x.csv"));
		assertTrue(report, report.contains("{?PARAM_SHOWWEARERS} = 3"));
	}
}
