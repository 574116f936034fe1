package obvatia.webportal.controller.costinfo;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.webportal.model.costinfo.AbstractPatientsPerMonth;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;

/**
 * Base of the screens that enter patient numbers per department and month, week or period of a year.
 */
public abstract class PatientDaysEntryAbstractAction extends PatientsAbstractAction {
    private static final String SAVED_YEAR = "savedYear";

    public abstract AbstractPatientsPerMonth getForm();

    /** Opens the screen again, showing the saved numbers. */
    protected abstract void navigate();

    /** Opens on the year just saved, which the save hands over the redirect; else on the form's year. */
    @PostConstruct
    public void init() {
        Integer savedYear = (Integer) FacesContext.getCurrentInstance().getExternalContext().getFlash().get(SAVED_YEAR);
        if (savedYear != null)
            getForm().setYear(savedYear);
        retrieve();
    }

    public void retrieve() {
        try {
            getForm().retrieve();
        } catch (Throwable t) {
            WEBUtilities.handleException("Retrieve patient data", t, FacesContext.getCurrentInstance());
        }
    }

    /** Saves the numbers of the year shown; a year typed in without Show loads that year's numbers instead and says so. */
    public void save() {
        try {
            if (!getForm().isRetrievedYear()) {
                getForm().retrieve();
                Utils.addGlobalWarningMessage("message.yearShownNotSaved", new Object[] { String.valueOf(getForm().getYear()) });
                return;
            }
            getForm().save();
            Utils.logWebUserAction(WebEventType.SAVE_DATA, "" + getForm().getYear());
            Utils.addGlobalInfoMessage("message.dataSaved");
            FacesContext.getCurrentInstance().getExternalContext().getFlash().put(SAVED_YEAR, getForm().getYear());
            navigate();
        } catch (Throwable t) {
            WEBUtilities.handleException("Save patient data", t, FacesContext.getCurrentInstance());
        }
    }
}
