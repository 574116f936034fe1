/*
 * End-to-end tests of logging in, the forced password change, logging off and the error pages,
 * each driven through a Browser whose url and page fields are read after every call. logIn is the
 * shared entry point, also used by ResidentialIT, that signs in the demo user and picks a
 * customer, while the other tests start from a new Browser at the root page. Within a test the
 * order of calls matters, because each post fills in a form on the page that the previous call
 * left.
 */
package obvatia.webportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Drives the portal, started in Jetty by the build, over HTTP as a user would. */
public class PortalIT {
	/**
	 * The address comes from the portal.url system property, with a local default, so the same
	 * tests can run against a server elsewhere.
	 */
	private static final String base = System.getProperty("portal.url", "http://localhost:8080");

	/**
	 * Picks the first customer in the selection list, index 0.
	 */
	static Browser logIn() throws Exception {
		return logIn(0);
	}

	/** Logs the demo user in and chooses the customer with this index in the list. */
	static Browser logIn(int customer) throws Exception {
		Browser b = new Browser(base).get("/");
		b.post("login", "loginName", "demo", "password", "demo", "submit", "Log in");
		// The url is also the failure message, so a failed login reports the page it ended on.
		assertTrue(b.url, b.url.endsWith("/customerselection.xhtml"));
		// The select button of row N is sent as a field name and, with the customers prefix, as
		// its value; for customer 2 that is list:2:select and customers:list:2:select.
		return b.post("customers", "list:" + customer + ":select", "customers:list:" + customer + ":select");
	}

	@Test
	public void wrongPasswordIsRefusedAndStaysOnLogin() throws Exception {
		Browser b = new Browser(base).get("/");
		b.post("login", "loginName", "demo", "password", "wrong", "submit", "Log in");
		assertTrue(b.url.endsWith("/login.xhtml"));
		// Splitting with limit -1 keeps trailing empty pieces, so the count is the number of
		// occurrences plus one even when the message ends the page; 2 means it is shown exactly
		// once.
		assertEquals(b.page, 2, b.page.split("The user name or password is not correct.", -1).length);
		// Empty fields get their own prompt rather than the wrong-password message.
		b.post("login", "loginName", "", "password", "", "submit", "Log in");
		assertTrue(b.page.contains("Enter your user name and password."));
	}

	@Test
	public void pageWithoutLogonGoesToLogin() throws Exception {
		Browser b = new Browser(base).get("/pages/dashboard.xhtml");
		assertTrue(b.url, b.url.endsWith("/login.xhtml"));
	}

	@Test
	public void logInPickCustomerOpenScreenAndLogOff() throws Exception {
		Browser b = logIn();
		assertTrue(b.url, b.url.endsWith("/pages/dashboard.xhtml"));
		assertTrue(b.page.contains("Saint Mary Hospital"));
		b.menu("patientdaysentry");
		assertTrue(b.url, b.url.endsWith("/pages/costinfo/patientdaysentry.xhtml"));
		b.post("menuform", "logoff", "Log off");
		assertTrue(b.url, b.url.endsWith("/login.xhtml"));
		// After logging off, the dashboard must no longer show the customer's data.
		b.get("/pages/dashboard.xhtml");
		assertFalse(b.page.contains("Saint Mary Hospital"));
	}

	@Test
	public void newUserMustChangeThePasswordFirst() throws Exception {
		Browser b = new Browser(base).get("/");
		b.post("login", "loginName", "new", "password", "new", "submit", "Log in");
		assertTrue(b.url, b.url.endsWith("/forcechangepassword.xhtml"));
		// While the change is pending, another page leads back to the change form.
		b.get("/pages/dashboard.xhtml");
		assertTrue(b.url, b.url.endsWith("/forcechangepassword.xhtml"));
		// Reusing the current password is refused.
		b.post("changepassword", "newPassword", "new", "submit", "Change");
		assertTrue(b.page.contains("Enter a new password that differs from the current one."));
		b.post("changepassword", "newPassword", "secret", "submit", "Change");
		assertTrue(b.url, b.url.endsWith("/customerselection.xhtml"));
		// A new Browser logs in again to show that the new password was stored.
		b = new Browser(base).get("/");
		b.post("login", "loginName", "new", "password", "secret", "submit", "Log in");
		assertTrue(b.url, b.url.endsWith("/customerselection.xhtml"));
		assertFalse(b.page.contains("Green Hill"));
		b.post("customers", "list:0:select", "customers:list:0:select");
		assertFalse(b.page.contains("Residential laundry"));
		b.menu("linenAssistantQtyPerWeek");
		// This user is offered department D1 only, which the report request reflects as not all
		// departments.
		assertTrue(b.page.contains("D1 - Surgery") && !b.page.contains("D2 - Maternity"));
		b.post("report", "fromYear", "2026", "fromWeek", "10", "toYear", "2026", "toWeek", "12", "submit", "Print");
		String report = b.openedReport().page;
		assertTrue(report, report.contains("format = pdf") && report.contains("{?PARAM_WEBUSER_ALLDEPARTMENTS} = false"));
	}

	@Test
	public void missingPageAndExpiredViewShowTheErrorPages() throws Exception {
		Browser b = logIn().get("/pages/nothing.xhtml");
		assertTrue(b.page, b.page.contains("Page not found") && b.page.contains("href=\"/login.xhtml\""));
		// menu returns the same Browser, so assigning its page makes the next post send expired as
		// the JSF view state instead of the one the server issued.
		b.get("/pages/dashboard.xhtml").menu("patientdaysentry").page = b.page.replaceAll("(name=\"javax.faces.ViewState\"[^>]*value=\")[^\"]+", "$1expired");
		b.post("patients", "save", "Save");
		assertTrue(b.page, b.page.contains("The page could not be shown"));
	}
}
