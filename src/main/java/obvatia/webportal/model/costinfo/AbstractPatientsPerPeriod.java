package obvatia.webportal.model.costinfo;

public class AbstractPatientsPerPeriod {}
