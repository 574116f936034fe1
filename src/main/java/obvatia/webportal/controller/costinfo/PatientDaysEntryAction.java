/*
 * Controller for the monthly patient-day entry page: it gives the inherited
 * PatientDaysEntryAbstractAction logic the injected PatientDayEntryForm through getForm, and its
 * own page path through navigate.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.AbstractPatientsPerMonth;
import obvatia.webportal.model.costinfo.PatientDayEntryForm;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
@AbsMainPage("/pages/costinfo/patientdaysentry")
public class PatientDaysEntryAction extends PatientDaysEntryAbstractAction {

    @Inject
    private PatientDayEntryForm patientDayEntryForm;

    public PatientDaysEntryAction() {
    }

    public PatientDayEntryForm getPatientDayEntryForm() {
        return patientDayEntryForm;
    }

    public void setPatientDayEntryForm(PatientDayEntryForm patientDayEntryForm) {
        this.patientDayEntryForm = patientDayEntryForm;
    }

    /**
     * The parent class sees this form only as an AbstractPatientsPerMonth, so it reaches the
     * patient-day data through that type.
     */
    @Override
    public AbstractPatientsPerMonth getForm() {
        return patientDayEntryForm;
    }

    /**
     * Navigates using this page's own path, the same path declared in AbsMainPage.
     */
    @Override
    public void navigate() {
        UtilsController.navigateFromPage("/pages/costinfo/patientdaysentry");
    }
}
