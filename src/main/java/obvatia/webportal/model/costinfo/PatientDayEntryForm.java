package obvatia.webportal.model.costinfo;

public class PatientDayEntryForm {}
