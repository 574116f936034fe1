package obvatia.webportal.model;

import obvatia.webportal.annotations.RestoreValuesIntercepted;

import java.io.Serializable;

/**
 * Base of the view beans whose @SaveProperty fields are restored from the web user's search settings.
 */
@RestoreValuesIntercepted
public abstract class AbstractBean implements Serializable {
	/** Called after the saved settings were injected; beans override it to reload dependent data. */
	public void actionAfterWebUserSettingsInjected() {
	}
}
