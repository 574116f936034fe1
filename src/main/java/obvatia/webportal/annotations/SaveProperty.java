package obvatia.webportal.annotations;

public @interface SaveProperty {}
