package obvatia.webportal.annotations;

public @interface SaveValuesIntercepted {}
