package obvatia.webportal.controller;

/**
 * Base of the actions behind a menu entry.
 */
public abstract class AbstractMenuItemController extends AbstractController {
	private static final long serialVersionUID = 1L;
}
