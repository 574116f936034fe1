package obvatia.webportal.model;

public class MenuBean {}
