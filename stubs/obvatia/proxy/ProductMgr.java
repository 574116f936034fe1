package obvatia.proxy;

public class ProductMgr {}
