package obvatia.util;

public class SelectionCriteria {}
