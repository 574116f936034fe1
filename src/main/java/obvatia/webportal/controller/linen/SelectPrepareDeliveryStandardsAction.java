package obvatia.webportal.controller.linen;

public class SelectPrepareDeliveryStandardsAction<T> {}
