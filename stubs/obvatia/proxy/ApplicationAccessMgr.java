package obvatia.proxy;

public class ApplicationAccessMgr {}
