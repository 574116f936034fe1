package obvatia.webportal.controller;

public class AbstractSearchController {}
