package obvatia.webportal.controller;

public class AbstractController {}
