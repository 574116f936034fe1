package obvatia.webportal.controller.linen;

public class RptOrderAction {}
