package obvatia.webportal.annotations;

public @interface AbsMainPage {}
