package obvatia.newprintingengine;

public class PrintingEngineManager {}
