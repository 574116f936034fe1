package obvatia.proxy;

public class WebPortalMgr {}
