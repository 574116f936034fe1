package obvatia.webportal.model.search;

public class SearchSelectItem {}
