package obvatia.webportal.controller;

public class AbstractMenuItemController {}
