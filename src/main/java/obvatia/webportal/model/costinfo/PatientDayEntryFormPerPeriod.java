package obvatia.webportal.model.costinfo;

public class PatientDayEntryFormPerPeriod {}
