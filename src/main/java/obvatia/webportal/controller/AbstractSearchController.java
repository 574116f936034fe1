package obvatia.webportal.controller;

import obvatia.webportal.annotations.SaveValuesIntercepted;

/**
 * Base of the search screens; searchAction saves the @SaveProperty values of the form first.
 */
@SaveValuesIntercepted
public abstract class AbstractSearchController extends AbstractMenuItemController {
	private static final long serialVersionUID = 1L;

	public abstract String searchAction();
}
