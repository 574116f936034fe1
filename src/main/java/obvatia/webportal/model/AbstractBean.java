package obvatia.webportal.model;

import java.io.Serializable;

import obvatia.webportal.annotations.RestoreValuesIntercepted;

/**
 * Base of the view beans whose @SaveProperty fields are restored from the web user's search settings.
 */
@RestoreValuesIntercepted
public abstract class AbstractBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Called after the saved settings were injected; beans override it to reload dependent data. */
	public void actionAfterWebUserSettingsInjected() {
	}
}
