package obvatia.proxy;

public class PWBMgr {}
