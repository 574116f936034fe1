package obvatia.webportal.controller.pwbresidential;

public class RptResidItemsPerClientAction {}
