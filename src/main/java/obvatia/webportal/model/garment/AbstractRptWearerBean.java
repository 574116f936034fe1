package obvatia.webportal.model.garment;

public class AbstractRptWearerBean {}
