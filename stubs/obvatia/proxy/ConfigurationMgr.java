package obvatia.proxy;

public class ConfigurationMgr {}
