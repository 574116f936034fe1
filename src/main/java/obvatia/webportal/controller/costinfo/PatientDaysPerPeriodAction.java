/*
 * Controller for the patient-days-per-period page: it plugs the injected
 * PatientDayEntryFormPerPeriod into the inherited PatientDaysPerPeriodAbstractAction logic through
 * getForm, and supplies this page's path through navigate.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.AbstractPatientsPerPeriod;
import obvatia.webportal.model.costinfo.PatientDayEntryFormPerPeriod;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
@AbsMainPage("/pages/costinfo/patientdaysperperiod")
public class PatientDaysPerPeriodAction extends PatientDaysPerPeriodAbstractAction {

    @Inject
    private PatientDayEntryFormPerPeriod patientDayEntryFormPerPeriod;

    public PatientDaysPerPeriodAction() {
    }

    public PatientDayEntryFormPerPeriod getPatientDayEntryFormPerPeriod() {
        return patientDayEntryFormPerPeriod;
    }

    public void setPatientDayEntryFormPerPeriod(PatientDayEntryFormPerPeriod patientDayEntryFormPerPeriod) {
        this.patientDayEntryFormPerPeriod = patientDayEntryFormPerPeriod;
    }

    /**
     * Hands the period form to the parent class as an AbstractPatientsPerPeriod, which is the form
     * the parent works on.
     */
    @Override
    public AbstractPatientsPerPeriod getForm() {
        return patientDayEntryFormPerPeriod;
    }

    /**
     * Navigates using the same path that is declared in AbsMainPage for this page.
     */
    @Override
    public void navigate() {
        UtilsController.navigateFromPage("/pages/costinfo/patientdaysperperiod");
    }
}
