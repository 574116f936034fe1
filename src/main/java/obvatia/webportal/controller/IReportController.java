package obvatia.webportal.controller;

/**
 * A screen that prints a report from its criteria.
 */
public interface IReportController {
	void submitReport();
}
