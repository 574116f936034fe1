/* Stand-in for the proxy to the application server (not available here): hands out managers that share one in-memory DemoStore. */
package obvatia.proxy;

public class ProxyAppServer {
    private static ProxyAppServer instance;
    private final DemoStore store = new DemoStore();
    private final ApplicationAccessMgr applicationAccessMgr = new ApplicationAccessMgr(store);
    private final ConfigurationMgr configurationMgr = new ConfigurationMgr(store);
    private final ContractMgr contractMgr = new ContractMgr(store);
    private final CustomerMgr customerMgr = new CustomerMgr(store);
    private final GarmentMgr garmentMgr = new GarmentMgr(store);
    private final PWBMgr pwbMgr = new PWBMgr(store);
    private final ProductMgr productMgr = new ProductMgr(store);
    private final StockCountingMgr stockCountingMgr = new StockCountingMgr(store);
    private final WebPortalMgr webPortalMgr = new WebPortalMgr(store);
    private final ScanMgr scanMgr = new ScanMgr(store);
    public static synchronized ProxyAppServer getInstance() { if (instance == null) instance = new ProxyAppServer(); return instance; }
    public ApplicationAccessMgr getApplicationAccessMgr() { return applicationAccessMgr; }
    public ConfigurationMgr getConfigurationMgr() { return configurationMgr; }
    public ContractMgr getContractMgr() { return contractMgr; }
    public CustomerMgr getCustomerMgr() { return customerMgr; }
    public GarmentMgr getGarmentMgr() { return garmentMgr; }
    public PWBMgr getPWBMgr() { return pwbMgr; }
    public ProductMgr getProductMgr() { return productMgr; }
    public StockCountingMgr getStockCountingMgr() { return stockCountingMgr; }
    public WebPortalMgr getWebPortalMgr() { return webPortalMgr; }
    public ScanMgr getScanMgr() { return scanMgr; }
}
