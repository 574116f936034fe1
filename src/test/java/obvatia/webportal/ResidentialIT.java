/*
 * Integration tests of the residential laundry screens: scanning an item at a check point,
 * searching and viewing clients with their contacts, garments and reports, and creating a client
 * and assigning labels. Each test starts from PortalIT.logIn on the first customer and opens a
 * screen by its menu code. The expected names and codes, such as R0000001 for Resident 1 Surgery
 * and R0000003 for another customer, come from the data held by the running portal. The last test
 * adds a client, contacts and labels to that data.
 */
package obvatia.webportal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The residential laundry screens, from the menu. */
public class ResidentialIT {

	@Test
	public void checkPointScanShowsAKnownItemAndRefusesOthers() throws Exception {
		// R0000001 belongs to Resident 1 Surgery of the chosen customer, so its client, product
		// and finishing are shown with the ok marker.
		Browser b = PortalIT.logIn().menu("checkPointScan");
		b.post("scan", "scanID", "R0000001", "verify", "Scan");
		assertTrue(b.page.contains("id=\"client\">Resident 1 Surgery") && b.page.contains("id=\"product\">Night dress"));
		assertTrue(b.page.contains("id=\"scan:ok\"") && b.page.contains("F1 Hand wash"));
		b.post("scan", "scanID", "R0000099", "verify", "Scan");
		// A code that is not found shows the error marker and no client block.
		assertTrue(b.page.contains("The item does not exist.") && b.page.contains("id=\"scan:error\"") && !b.page.contains("id=\"client\""));
		b.post("scan", "scanID", "R0000003", "verify", "Scan");
		assertTrue(b.page.contains("The item belongs to another customer."));
		b.post("scan", "scanID", "X12", "verify", "Scan");
		// X12 is refused as matching no label configuration, unlike R0000099, which is refused as
		// not existing.
		assertTrue(b.page.contains("The ID code does not match any label configuration."));
	}

	@Test
	public void clientsAreSearchedByNameAndTheSearchIsRemembered() throws Exception {
		Browser b = PortalIT.logIn().menu("client");
		b.post("search", "searchFor", "2", "searchType", "1", "value", "1", "searchButton", "Search");
		assertTrue(b.page.contains("<td>Resident 1 Surgery</td>") && b.page.contains("D1 - Surgery</td>"));
		// Changing the search field through an ajax request returns its list of search types, in
		// which 3 is Contains; searchFor 1 is Name, as the check below shows.
		assertTrue(b.ajax("search", "searchFor", "1").contains("<option value=\"3\">Contains</option>"));
		b.post("search", "searchFor", "1", "searchType", "3", "value", "surg", "activeOnly", "on", "searchButton", "Search");
		assertTrue(b.page.contains("<td>Resident 1 Surgery</td>"));
		// Resident 2 Maternity does not contain surg, so it is left out.
		assertFalse(b.page.contains("<td>Resident 2 Maternity</td>"));
		// Reopening the screen from the menu restores the last search field and the activeOnly
		// box.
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
		// View on row 0 opens the first client found, Resident 1 Surgery.
		b.post("search", "clients:0:view", "View");
		assertTrue(b.page.contains("<h1>Resident 1 Surgery") && b.page.contains("<td>R0000001</td>"));
		assertTrue(b.page.contains(">Delivery notes</a>") && b.page.contains("<td>5001</td>"));
		assertTrue(b.page.contains("<td>9001</td>") && b.page.contains("<td>Client</td>"));
		// Contact type 2 shows as Contact person, and sendInvoiceBy 1 as by e-mail.
		b.post("tabs:contacts", "name", "Eva Payer", "type", "2", "invoiceContact", "on", "sendInvoiceBy", "1", "add", "Add contact");
		assertTrue(b.page.contains("<td>Eva Payer</td>") && b.page.contains("<td>by e-mail</td>") && b.page.contains("<td>Contact person</td>"));
		// Change on row 0 loads that contact into the form, whose button becomes Save contact.
		b.post("tabs:contactList", "list:0:edit", "Change");
		assertTrue(b.page.contains("value=\"Eva Payer\"") && b.page.contains("value=\"Save contact\""));
		// invoiceContact is left out, as a browser leaves out an unchecked box, so by e-mail is no
		// longer shown even though sendInvoiceBy is still 1.
		b.post("tabs:contacts", "name", "Eva Payer", "type", "2", "city", "York", "sendInvoiceBy", "1", "add", "Save contact");
		assertTrue(b.page.contains("<td>York</td>") && b.page.contains("<td>Client</td>") && !b.page.contains("<td>by e-mail</td>"));
		// After saving, the form returns to Add contact with option 0 selected.
		assertTrue(b.page.contains("value=\"Add contact\"") && b.page.contains("<option value=\"0\" selected=\"selected\">"));
		// Filtering the garments on 99 matches no item code, while 0001 matches R0000001.
		b.post("tabs:garments", "searchFor", "1", "searchType", "3", "value", "99", "filterOn", "1", "search", "Search");
		assertFalse(b.page.contains("<td>R0000001</td>"));
		b.post("tabs:garments", "searchFor", "1", "searchType", "3", "value", "0001", "filterOn", "1", "search", "Search");
		// tabs_activeIndex 4 shows that the garments tab stays open after the post.
		assertTrue(b.page.contains("<td>R0000001</td>") && b.page.contains("name=\"tabs_activeIndex\" value=\"4\""));
		// Print items opens the items-per-client report with the client's ID as a parameter.
		String report = b.post("tabs:garments", "print", "Print items").openedReport().page;
		assertTrue(report, report.startsWith("Report: WebReportResidentialItemsPerClient.rpt") && report.contains("{?PARAM_CLIENT_ID} = "));
		b.post("tabs:garments", "list:0:open", "Open");
		assertTrue(b.page.contains("<h1>R0000001") && b.page.contains("id=\"product\">Night dress"));
		// Back from the item returns to the client on the same tab.
		b.post("nav", "back", "Back");
		assertTrue(b.page.contains("<h1>Resident 1 Surgery") && b.page.contains("name=\"tabs_activeIndex\" value=\"4\""));
		// A second Back returns to the search list with its value and results, where Resident
		// matches both residents.
		b.post("nav", "back", "Back");
		assertTrue(b.url, b.url.endsWith("/pages/pwbresidential/client/client.xhtml"));
		assertTrue(b.page.contains("name=\"search:value\" value=\"Resident\"") && b.page.contains("<td>Resident 2 Maternity</td>"));
		// Opening the screen from the menu instead starts without the typed value and without
		// results.
		b.menu("client");
		assertFalse(b.page.contains("value=\"Resident\"") || b.page.contains("<td>Resident 2 Maternity</td>"));
	}

	@Test
	public void newClientGetsAContactAndALabelAndBadLabelsAreRefused() throws Exception {
		Browser b = PortalIT.logIn().menu("client").post("search", "addClient", "New client");
		b.post("client", "name", "", "save", "Save");
		assertTrue(b.page.contains("Enter the name of the client."));
		// firstOption takes the first choice offered in a list, so the test does not depend on the
		// values in the data.
		b.post("client", "name", "Carla New", "department", b.firstOption("client:department"), "room", "R9", "active", "on", "save", "Save");
		assertTrue(b.url, b.url.endsWith("/pages/pwbresidential/client/viewClient.xhtml"));
		assertTrue(b.page.contains("<h1>Carla New"));
		b.post("tabs:contacts", "name", "Dora New", "type", "1", "city", "Leeds", "add", "Add contact");
		assertTrue(b.page.contains("<td>Dora New</td>") && b.page.contains("<td>Family</td>"));
		String product = b.firstOption("tabs:labels:product");
		// The label gets its product, finishing, washing process and colour from their lists, a
		// price of 7.5 and a remark.
		b.post("tabs:labels", "scanID", "R0000100", "product", product, "finishingMethod", b.firstOption("tabs:labels:finishingMethod"), "washingProcess",
				b.firstOption("tabs:labels:washingProcess"), "color", b.firstOption("tabs:labels:color"), "price", "7.5", "remark", "Name inside", "assign", "Assign");
		assertTrue(b.page.contains("<td>R0000100</td>"));
		b.post("tabs:garments", "list:0:open", "Open");
		assertTrue(b.page, b.page.contains("<td>Folded</td>") && b.page.contains("<td>40 degrees</td>") && b.page.contains("<td>Blue</td>") && b.page.contains("<td>7.5</td>")
				&& b.page.contains("id=\"remark\">Name inside"));
		// An empty contact name is refused and the contacts tab, index 0, stays open.
		b.post("nav", "back", "Back").post("tabs:contacts", "name", "", "add", "Add contact");
		assertTrue(b.page.contains("Enter the name of the contact.") && b.page.contains("name=\"tabs_activeIndex\" value=\"0\""));
		// 7,5 with a comma is not accepted as a price: the labels tab, index 1, stays open and no
		// label is added.
		b.post("tabs:labels", "scanID", "R0000101", "product", product, "price", "7,5", "assign", "Assign");
		assertTrue(b.page.contains("name=\"tabs_activeIndex\" value=\"1\"") && !b.page.contains("<td>R0000101</td>"));
		// A code already assigned, and then a code of another customer, are each refused with
		// their own message.
		b.post("tabs:labels", "scanID", "R0000001", "product", product, "assign", "Assign");
		assertTrue(b.page.contains("The ID code is already in use."));
		b.post("tabs:labels", "scanID", "R0000003", "product", product, "assign", "Assign");
		assertTrue(b.page.contains("The ID code belongs to another customer."));
		// R0000101 is assigned with price 0 and no washing process or colour.
		b.post("tabs:labels", "scanID", "R0000101", "product", product, "finishingMethod", b.firstOption("tabs:labels:finishingMethod"), "price", "0", "assign", "Assign");
		b.menu("checkPointScan").post("scan", "scanID", "R0000101", "verify", "Scan");
		// The scan screen shows the zero price as an empty span.
		assertTrue(b.page, b.page.contains("id=\"client\">Carla New") && b.page.contains("<span id=\"price\"></span>"));
		b.menu("client").post("search", "searchFor", "1", "searchType", "3", "value", "Carla", "searchButton", "Search").post("search", "clients:0:view", "View");
		// The test expects row 1 to be R0000101, whose item page shows the same price as 0.0.
		assertTrue(b.post("tabs:garments", "list:1:open", "Open").page.contains("<td>0.0</td>"));
	}
}
