package obvatia.webportal.model;

public class GenericForm<T> {}
