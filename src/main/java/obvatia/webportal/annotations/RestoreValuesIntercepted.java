package obvatia.webportal.annotations;

public @interface RestoreValuesIntercepted {}
