/*
 * Controller for the patients-per-period page: it shares PatientDaysPerPeriodAbstractAction with
 * the patient-days page, but supplies the injected PatientEntryFormPerPeriod through getForm and
 * its own path through navigate.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.AbstractPatientsPerPeriod;
import obvatia.webportal.model.costinfo.PatientEntryFormPerPeriod;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
@AbsMainPage("/pages/costinfo/patientperperiod")
public class PatientsEntryPerPeriodAction extends PatientDaysPerPeriodAbstractAction {

    @Inject
    private PatientEntryFormPerPeriod patientEntryFormPerPeriod;

    public PatientsEntryPerPeriodAction() {
    }

    public PatientEntryFormPerPeriod getPatientEntryFormPerPeriod() {
        return patientEntryFormPerPeriod;
    }

    public void setPatientEntryFormPerPeriod(PatientEntryFormPerPeriod patientEntryFormPerPeriod) {
        this.patientEntryFormPerPeriod = patientEntryFormPerPeriod;
    }

    /**
     * Returning this form is what makes the shared period logic work on patient counts.
     */
    @Override
    public AbstractPatientsPerPeriod getForm() {
        return patientEntryFormPerPeriod;
    }

    /**
     * Navigates using the same path that is declared in AbsMainPage for this page.
     */
    @Override
    protected void navigate() {
        UtilsController.navigateFromPage("/pages/costinfo/patientperperiod");
    }
}
