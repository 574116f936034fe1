package obvatia.webportal.controller;

import obvatia.webportal.annotations.SaveValuesIntercepted;

/**
 * Base of the actions behind a menu entry; submitReport and searchAction save the @SaveProperty values of the forms first.
 */
@SaveValuesIntercepted
public abstract class AbstractMenuItemController extends AbstractController {
}
