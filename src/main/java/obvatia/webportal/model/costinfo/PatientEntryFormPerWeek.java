package obvatia.webportal.model.costinfo;

public class PatientEntryFormPerWeek {}
