package obvatia.webportal.controller.costinfo;

import obvatia.webportal.controller.AbstractController;

/**
 * Base of the cost information screens.
 */
public abstract class PatientsAbstractAction extends AbstractController {
}
