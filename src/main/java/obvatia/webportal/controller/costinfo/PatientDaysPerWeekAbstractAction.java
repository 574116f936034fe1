package obvatia.webportal.controller.costinfo;

public class PatientDaysPerWeekAbstractAction {}
