package obvatia.webportal.model.search;

public class SearchCriteriaWebModel<T> {}
