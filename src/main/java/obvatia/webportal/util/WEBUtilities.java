package obvatia.webportal.util;

public class WEBUtilities {}
