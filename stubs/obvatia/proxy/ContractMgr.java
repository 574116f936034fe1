package obvatia.proxy;

public class ContractMgr {}
