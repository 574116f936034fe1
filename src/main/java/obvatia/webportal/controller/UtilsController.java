package obvatia.webportal.controller;

public class UtilsController {}
