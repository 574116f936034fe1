package obvatia.webportal.controller.costinfo;

import obvatia.webportal.model.costinfo.AbstractPatientsPerPeriod;

/**
 * Base of the screens that enter patient numbers per department and period of a year.
 */
public abstract class PatientDaysPerPeriodAbstractAction extends PatientDaysEntryAbstractAction {
    @Override
    public abstract AbstractPatientsPerPeriod getForm();
}
