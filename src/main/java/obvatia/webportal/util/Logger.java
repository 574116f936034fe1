package obvatia.webportal.util;

public class Logger {}
