package obvatia.newprintingengine;

public class ReportEngineNew {}
