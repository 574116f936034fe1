package obvatia.proxy;

public class StockCountingMgr {}
