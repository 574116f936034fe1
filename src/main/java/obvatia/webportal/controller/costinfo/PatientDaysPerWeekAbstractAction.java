package obvatia.webportal.controller.costinfo;

import obvatia.webportal.model.costinfo.AbstractPatientsPerWeek;

/**
 * Base of the screens that enter patient numbers per department and week of a year.
 */
public abstract class PatientDaysPerWeekAbstractAction extends PatientDaysEntryAbstractAction {
    @Override
    public abstract AbstractPatientsPerWeek getForm();
}
