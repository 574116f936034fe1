package obvatia.webportal.controller;

/**
 * Base of the search screens; searchAction saves the @SaveProperty values of the form first.
 */
public abstract class AbstractSearchController extends AbstractMenuItemController {
	public abstract String searchAction();
}
