package obvatia.webportal.model;

public class YearMonthBean {}
