package obvatia.proxy;

import java.util.ArrayList;
import java.util.Arrays;

import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.pwb.ClientResident;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.dto.pwb.DTOClientDeliveryNoteForWeb;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

/* Stand-in for the application server's manager (not available here): works on the in-memory objects of DemoStore. */
public class PWBMgr {
    private final DemoStore store;
    PWBMgr(DemoStore store) { this.store = store; }

    /* filters: [1, "departmentID,departmentID,..."] restricts the clients to those departments */
    public ArrayList<ClientResident> getAllResidentsForWeb(SelectionCriteria sc, ArrayList<Comparable> filters, boolean b) throws ServerArchipelException {
        String departments = filters != null && filters.size() > 1 ? "," + filters.get(1) + "," : null;
        return store.all(ClientResident.class, c -> sc.matches("customer", c.getCustomerID()) && sc.matches("clientActive", c.isClientActive())
            && sc.matches("searchName", c.getSearchName()) && sc.matches("name", c.getName()) && sc.matches("clientNumber", c.getClientNumber())
            && sc.matches("adminNumber", c.getAdminNumber()) && sc.matches("departmentRoomNo", c.getDepartmentRoomNo())
            && (departments == null || departments.contains("," + c.getDepartmentID() + ",")));
    }
    private DTOUniqueResidentialItemWeb item(String idCode, long customerID, boolean primary) {
        return store.find(DTOUniqueResidentialItemWeb.class, i -> i.getCustomerID() == customerID && idCode.equals(primary ? i.getIdCode() : i.getSecondaryIdCode()));
    }
    public DTOUniqueResidentialItemWeb existsUniqueResidentialItemForIDcode(String idCode, long customerID, boolean seq) throws ServerArchipelException {
        return item(idCode, customerID, true);
    }
    public DTOUniqueResidentialItemWeb existsSecondaryUniqueResidentialItemForIDcode(String idCode, long customerID) throws ServerArchipelException {
        return item(idCode, customerID, false);
    }
    public long existsUniqueResidentialItemForIDcode(String idCode, long plantID, long sampleStdGrpID, boolean seq, long customerID, UniqueIdConfiguration conf) throws ServerArchipelException {
        DTOUniqueResidentialItemWeb found = item(idCode, customerID, true);
        return found == null ? 0L : found.getID();
    }
    public long existsSecondaryUniqueResidentialItemForIDcode(String idCode, long plantID, long sampleStdGrpID, long customerID) throws ServerArchipelException {
        DTOUniqueResidentialItemWeb found = item(idCode, customerID, false);
        return found == null ? 0L : found.getID();
    }
    /* ragged items are not kept in the demo store */
    public long existsRaggedItemForIDcode(String idCode, long plantID, boolean primary) throws ServerArchipelException { return 0L; }
    public DTOUniqueResidentialItemWeb loadUniqueResidentialItemForWeb(long id, long languageID) throws ServerArchipelException {
        DTOUniqueResidentialItemWeb found = store.load(DTOUniqueResidentialItemWeb.class, id);
        if (found == null) throw new ServerArchipelException("Unknown item " + id);
        return found;
    }
    public ArrayList<DTOUniqueResidentialItemWeb> getUniqueResidentialItemsForClient(long clientID) throws ServerArchipelException {
        return store.all(DTOUniqueResidentialItemWeb.class, i -> i.getClientID() == clientID);
    }
    public ArrayList<DTOClientDeliveryNoteForWeb> getClientDeliveryNotesForWeb(long clientID) throws ServerArchipelException {
        return store.all(DTOClientDeliveryNoteForWeb.class, n -> n.getClientID() == clientID);
    }
    public ArrayList<InvoiceHeader> getClientInvoicesForWeb(long clientID) throws ServerArchipelException {
        return store.all(InvoiceHeader.class, i -> i.getInvoiceHeaderClient() != null && i.getInvoiceHeaderClient().getClientID() == clientID);
    }
    /* records the scan of an item of the client and returns [item, flags of the item] */
    public ArrayList processURIScanFromWebAndGetURIAndFlags(long clientID, String scannedID, long languageID, String loginName) throws ServerArchipelException {
        DTOUniqueResidentialItemWeb found = store.find(DTOUniqueResidentialItemWeb.class, i -> scannedID.equals(i.getIdCode()) || scannedID.equals(i.getSecondaryIdCode()));
        if (found == null) throw new ServerArchipelException("Unknown item " + scannedID);
        found.setClientID(clientID);
        return new ArrayList<Object>(Arrays.asList(found, new ArrayList<Object>()));
    }
}
