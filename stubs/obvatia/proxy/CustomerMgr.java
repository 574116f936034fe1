package obvatia.proxy;

public class CustomerMgr {}
