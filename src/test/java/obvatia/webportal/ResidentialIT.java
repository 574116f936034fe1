package obvatia.webportal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The residential laundry screens, from the menu. */
public class ResidentialIT {

	@Test
	public void checkPointScanShowsAKnownItemAndRefusesOthers() throws Exception {
		Browser b = PortalIT.logIn().menu("checkPointScan");
		b.post("scan", "scanID", "R0000001", "verify", "Scan");
		assertTrue(b.page.contains("id=\"client\">Resident 1 Surgery") && b.page.contains("id=\"product\">Night dress"));
		assertTrue(b.page.contains("id=\"scan:ok\""));
		b.post("scan", "scanID", "R0000099", "verify", "Scan");
		assertTrue(b.page.contains("The item does not exist.") && b.page.contains("id=\"scan:error\""));
		b.post("scan", "scanID", "X12", "verify", "Scan");
		assertTrue(b.page.contains("The ID code does not match any label configuration."));
	}

	@Test
	public void clientsAreSearchedByNameAndTheSearchIsRemembered() throws Exception {
		Browser b = PortalIT.logIn().menu("client");
		b.post("search", "searchFor", "1", "searchType", "3", "value", "surg", "activeOnly", "on", "searchButton", "Search");
		assertTrue(b.page.contains("<td>Resident 1 Surgery</td>"));
		assertFalse(b.page.contains("<td>Resident 2 Maternity</td>"));
		b.menu("client");
		assertTrue(b.page.contains("<option value=\"1\" selected=\"selected\">Name"));
		assertTrue(b.page.contains("name=\"search:activeOnly\" checked=\"checked\""));
		b.post("search", "searchFor", "1", "searchType", "1", "value", "nobody", "searchButton", "Search");
		assertTrue(b.page.contains("No information found."));
	}

	@Test
	public void clientIsViewedWithItsGarmentsNotesAndInvoicesAndItsItemsArePrinted() throws Exception {
		Browser b = PortalIT.logIn().menu("client");
		b.post("search", "searchFor", "1", "searchType", "3", "value", "Resident", "searchButton", "Search");
		b.post("search", "clients:0:view", "View");
		assertTrue(b.page.contains("<h1>Resident 1 Surgery") && b.page.contains("<td>R0000001</td>"));
		assertTrue(b.page.contains("<h2>Delivery notes</h2>") && b.page.contains("<td>5001</td>"));
		assertTrue(b.page.contains("<td>9001</td>") && b.page.contains("<td>Contact person</td>"));
		String report = b.post("garments", "print", "Print items").openedReport().page;
		assertTrue(report, report.startsWith("Report: WebReportResidentialItemsPerClient.rpt") && report.contains("{?PARAM_CLIENT_ID} = "));
		b.post("garments", "list:0:open", "Open");
		assertTrue(b.page.contains("<h1>R0000001") && b.page.contains("id=\"product\">Night dress"));
		b.post("nav", "back", "Back");
		assertTrue(b.page.contains("<h1>Resident 1 Surgery"));
		b.post("garments", "back", "Back");
		assertTrue(b.url, b.url.endsWith("/pages/pwbresidential/client/client.xhtml"));
		assertTrue(b.page.contains("name=\"search:value\" value=\"Resident\""));
	}

	@Test
	public void newClientGetsAContactAndALabelAndBadLabelsAreRefused() throws Exception {
		Browser b = PortalIT.logIn().menu("client").post("search", "addClient", "New client");
		b.post("client", "name", "", "save", "Save");
		assertTrue(b.page.contains("Enter the name of the client."));
		b.post("client", "name", "Carla New", "department", b.firstOption("client:department"), "room", "R9", "active", "on", "save", "Save");
		assertTrue(b.url, b.url.endsWith("/pages/pwbresidential/client/viewClient.xhtml"));
		assertTrue(b.page.contains("<h1>Carla New"));
		b.post("contacts", "name", "Dora New", "type", "1", "city", "Leeds", "add", "Add contact");
		assertTrue(b.page.contains("<td>Dora New</td>") && b.page.contains("<td>Family</td>"));
		String product = b.firstOption("labels:product");
		b.post("labels", "scanID", "R0000100", "product", product, "assign", "Assign");
		assertTrue(b.page.contains("<td>R0000100</td>"));
		b.post("labels", "scanID", "R0000001", "product", product, "assign", "Assign");
		assertTrue(b.page.contains("The ID code is already in use."));
		b.post("labels", "scanID", "R0000003", "product", product, "assign", "Assign");
		assertTrue(b.page.contains("The ID code belongs to another customer."));
		b.post("labels", "scanID", "Q1", "product", product, "assign", "Assign");
		assertTrue(b.page.contains("The ID code does not match any label configuration."));
	}
}
