package obvatia.proxy;

public class ProxyAppServer {
    private static ProxyAppServer instance;
    public static synchronized ProxyAppServer getInstance() { if (instance == null) instance = new ProxyAppServer(); return instance; }
    public ApplicationAccessMgr getApplicationAccessMgr() { return null; }
    public ConfigurationMgr getConfigurationMgr() { return null; }
    public ContractMgr getContractMgr() { return null; }
    public CustomerMgr getCustomerMgr() { return null; }
    public GarmentMgr getGarmentMgr() { return null; }
    public PWBMgr getPWBMgr() { return null; }
    public ProductMgr getProductMgr() { return null; }
    public StockCountingMgr getStockCountingMgr() { return null; }
    public WebPortalMgr getWebPortalMgr() { return null; }
    public ScanMgr getScanMgr() { return null; }
}
