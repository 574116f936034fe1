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
}
