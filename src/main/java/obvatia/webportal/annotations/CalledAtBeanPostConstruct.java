package obvatia.webportal.annotations;

public @interface CalledAtBeanPostConstruct {}
