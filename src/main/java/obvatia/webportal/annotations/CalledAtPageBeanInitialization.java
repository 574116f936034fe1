package obvatia.webportal.annotations;

public @interface CalledAtPageBeanInitialization {}
