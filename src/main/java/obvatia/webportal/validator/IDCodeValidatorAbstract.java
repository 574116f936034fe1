package obvatia.webportal.validator;

public class IDCodeValidatorAbstract {}
