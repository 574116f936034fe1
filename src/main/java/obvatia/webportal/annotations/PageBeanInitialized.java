package obvatia.webportal.annotations;

public @interface PageBeanInitialized {}
