package obvatia.webportal.model;

public class PickListModel<T> {}
