package obvatia.webportal.util;

public class HighlightedAbsSelectItem {}
