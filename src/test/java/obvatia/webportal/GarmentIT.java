package obvatia.webportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The wearer inventory screen, from the menu. */
public class GarmentIT {

	@Test
	public void inventoryLineIsAddedWithTheChosenSizeAndTheSizeChartDownloads() throws Exception {
		Browser b = PortalIT.logIn().menu("searchWearer");
		b.post("wearers", "list:0:open", "Inventory");
		assertTrue(b.page.contains("<h2>Anna Smith"));
		String product = b.firstOption("inventory:product");
		b.post("inventory", "product", product, "sizes", "Sizes");
		String size = b.page.replaceAll("(?s).*<option value=\"(\\d+)\">M</option>.*", "$1");
		String sizeChart = new Browser(b).post("inventory", "product", product, "sizeChart", "Size chart").page;
		assertTrue(sizeChart.startsWith("%PDF") && sizeChart.contains("Size chart"));
		b.post("inventory", "product", product, "size", size, "finMethod", b.firstOption("inventory:finMethod"), "emblem", b.firstOption("inventory:emblem"),
				"remark", "new line", "save", "Save");
		b.post("wearers", "list:0:open", "Inventory");
		assertTrue(b.page.contains("<td>Logo Saint Mary Hospital</td>"));
		assertTrue(b.page, b.page.contains("<td>G1 Tunic</td>\n<td>M</td>") || b.page.matches("(?s).*G1 Tunic</td>\\s*<td>M</td>.*new line.*"));
	}

	@Test
	public void lineInCirculationIsEditedInPlace() throws Exception {
		Browser b = PortalIT.logIn().menu("searchWearer");
		b.post("wearers", "list:1:open", "Inventory");
		assertTrue(b.page.contains("in circulation"));
		b.post("inventory", "lines:0:edit", "Edit");
		assertEquals("in circulation", b.value("inventory:remark"));
		assertTrue(b.page.contains("id=\"inventory:productLabel\">G1 Tunic"));
		b.post("inventory", "finMethod", b.firstOption("inventory:finMethod"), "remark", "edited", "save", "Save");
		b.post("wearers", "list:1:open", "Inventory");
		assertTrue(b.page.contains("edited"));
		assertTrue(!b.page.contains("in circulation") && !b.page.contains("inventory:lines:1:edit"));
	}

	@Test
	public void wearerReportsPrintTheChosenCriteria() throws Exception {
		Browser b = PortalIT.logIn().menu("rptWearer");
		String department = b.page.replaceAll("(?s).*data-item-value=\"(\\d+)\" data-item-label=\"D2 - Maternity\".*", "$1");
		String other = b.page.replaceAll("(?s).*data-item-value=\"(\\d+)\" data-item-label=\"D1 - Surgery\".*", "$1");
		b.post("report", "showWearers", "2", "groupBy", "1", "sortBy", "2", "condensed", "on", "departments_source", other, "departments_target", department,
				"submit", "Print");
		String report = b.openedReport().page;
		assertTrue(report, report.startsWith("Report: WebReportWearers.rpt") && report.contains("{?PARAM_SHOWWEARERS} = 2"));
		assertTrue(report, report.contains("{?PARAM_DEPARTMENT_ALL} = false") && report.contains("{?PARAM_DEPARTMENT_LIST} = " + department));
		assertTrue(report, report.contains("{?PARAM_GROUPBY} = 1") && report.contains("{?PARAM_CONDENSED_YN} = true"));
		b.menu("rptWearerInscanDate").post("report", "showWearers", "3", "printOption", "3", "submit", "Print");
		report = b.openedReport().page;
		assertTrue(report, report.startsWith("Report: WebReportWearerInscanDate.rpt") && report.contains("format = csv") && report.contains("x = x.csv"));
		assertTrue(report, report.contains("{?PARAM_SHOWWEARERS} = 3"));
	}
}
