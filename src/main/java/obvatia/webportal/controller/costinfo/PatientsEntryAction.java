/*
 * Controller for the monthly patient entry page: it reuses PatientDaysEntryAbstractAction, the
 * same parent as the patient-day page, but gives it the injected PatientEntryForm through getForm
 * and the patient entry path through navigate.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.AbstractPatientsPerMonth;
import obvatia.webportal.model.costinfo.PatientEntryForm;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
@AbsMainPage("/pages/costinfo/patiententry")
public class PatientsEntryAction extends PatientDaysEntryAbstractAction {

    @Inject
    private PatientEntryForm patientEntryForm;

    /**
     * Creates a new instance of PatientsEntryAction
     */
    public PatientsEntryAction() {
    }

    public PatientEntryForm getPatientEntryForm() {
        return patientEntryForm;
    }

    public void setPatientEntryForm(PatientEntryForm patientEntryForm) {
        this.patientEntryForm = patientEntryForm;
    }

    /**
     * The parent only sees an AbstractPatientsPerMonth, so this is the one point where patient
     * counts are chosen over patient days.
     */
    @Override
    public AbstractPatientsPerMonth getForm() {
        return patientEntryForm;
    }

    /**
     * Navigates using the same path that is declared in AbsMainPage.
     */
    @Override
    protected void navigate() {
        UtilsController.navigateFromPage("/pages/costinfo/patiententry");
    }
}
