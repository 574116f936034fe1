package obvatia.webportal.util;

public class AbsSelectItem {}
