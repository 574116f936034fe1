package obvatia.proxy;

public class GarmentMgr {}
