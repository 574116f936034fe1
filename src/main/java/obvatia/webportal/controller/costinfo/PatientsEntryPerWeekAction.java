/*
 * Controller for the patients-per-week page: it shares PatientDaysPerWeekAbstractAction with the
 * patient-days week page, and supplies the injected PatientEntryFormPerWeek through getForm and
 * its own path through navigate.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.AbstractPatientsPerWeek;
import obvatia.webportal.model.costinfo.PatientEntryFormPerWeek;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
@AbsMainPage("/pages/costinfo/patientperweek")
public class PatientsEntryPerWeekAction extends PatientDaysPerWeekAbstractAction {

    @Inject
    private PatientEntryFormPerWeek patientEntryFormPerWeek;

    public PatientsEntryPerWeekAction() {
    }

    /**
     * Returning this form is what makes the shared weekly logic work on patient counts.
     */
    @Override
    public AbstractPatientsPerWeek getForm() {
        return patientEntryFormPerWeek;
    }

    public PatientEntryFormPerWeek getPatientEntryFormPerWeek() {
        return patientEntryFormPerWeek;
    }

    public void setPatientEntryFormPerWeek(PatientEntryFormPerWeek patientEntryFormPerWeek) {
        this.patientEntryFormPerWeek = patientEntryFormPerWeek;
    }

    /**
     * Navigates using the same path that is declared in AbsMainPage.
     */
    @Override
    protected void navigate() {
        UtilsController.navigateFromPage("/pages/costinfo/patientperweek");
    }
}
