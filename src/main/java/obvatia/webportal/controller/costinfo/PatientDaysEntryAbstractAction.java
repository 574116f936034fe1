package obvatia.webportal.controller.costinfo;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.webportal.model.costinfo.AbstractPatientsPerMonth;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

/**
 * Base of the screens that enter patient numbers per department and month, week or period of a year.
 */
public abstract class PatientDaysEntryAbstractAction extends PatientsAbstractAction {
	private static final long serialVersionUID = 1L;

	public abstract AbstractPatientsPerMonth getForm();

	/** Opens the screen again, showing the saved numbers. */
	protected abstract void navigate();

	@PostConstruct
	public void retrieve() {
		try {
			getForm().retrieve();
		} catch (Throwable t) {
			WEBUtilities.handleException("Retrieve patient data", t, FacesContext.getCurrentInstance());
		}
	}

	public void save() {
		try {
			getForm().save();
			Utils.logWebUserAction(WebEventType.SAVE_DATA, "" + getForm().getYear());
			Utils.addGlobalInfoMessage("message.dataSaved");
			navigate();
		} catch (Throwable t) {
			WEBUtilities.handleException("Save patient data", t, FacesContext.getCurrentInstance());
		}
	}
}
