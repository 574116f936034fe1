package obvatia.proxy;

public class ScanMgr {}
