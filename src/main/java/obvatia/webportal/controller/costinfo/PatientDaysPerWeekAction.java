/*
 * Controller for the weekly patient-day entry page: it feeds the injected
 * PatientDayEntryFormPerWeek to the inherited PatientDaysPerWeekAbstractAction logic through
 * getForm, and navigates with this page's path. It also tells the view whether the form's year has
 * a 53rd week.
 */
package obvatia.webportal.controller.costinfo;

import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.costinfo.AbstractPatientsPerWeek;
import obvatia.webportal.model.costinfo.PatientDayEntryFormPerWeek;

import java.util.Locale;

import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

@Named
@ViewScoped
@AbsMainPage("/pages/costinfo/patientdaysperweek")
public class PatientDaysPerWeekAction extends PatientDaysPerWeekAbstractAction {

    @Inject
    private PatientDayEntryFormPerWeek patientDayEntryFormPerWeek;

    public PatientDaysPerWeekAction() {
    }

    /**
     * True only when ABSUtil counts exactly 53 weeks for the form's year under the given locale's
     * week rules, so the view can show week 53 only in such years.
     */
    public boolean isShowWeek53(Locale locale) {
        return 53 == ABSUtil.getWeeksInYear(patientDayEntryFormPerWeek.getYear(), locale);
    }

    public PatientDayEntryFormPerWeek getPatientDayEntryFormPerWeek() {
        return patientDayEntryFormPerWeek;
    }

    public void setPatientDayEntryFormPerWeek(PatientDayEntryFormPerWeek patientDayEntryFormPerWeek) {
        this.patientDayEntryFormPerWeek = patientDayEntryFormPerWeek;
    }

    /**
     * Hands the weekly form to the parent class as an AbstractPatientsPerWeek.
     */
    @Override
    public AbstractPatientsPerWeek getForm() {
        return patientDayEntryFormPerWeek;
    }

    /**
     * Navigates using this page's own path, the same path declared in AbsMainPage.
     */
    @Override
    public void navigate() {
        UtilsController.navigateFromPage("/pages/costinfo/patientdaysperweek");
    }
}
