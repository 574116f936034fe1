/* Stand-in for the application server's manager (not available here): works on the in-memory objects of DemoStore. */
package obvatia.proxy;

import obvatia.bl.MLObject;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceHeaderClient;
import obvatia.bl.product.Color;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.WashingProcess;
import obvatia.bl.pwb.ClientContactPerson;
import obvatia.bl.pwb.ClientResident;
import obvatia.dto.pwb.DTOClientDeliveryNoteForWeb;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Arrays;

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
    /* the item of the ID code, whatever its customer: the portal checks the customer itself */
    private DTOUniqueResidentialItemWeb item(String idCode, long customerID, boolean primary) {
        return store.find(DTOUniqueResidentialItemWeb.class, i -> idCode.equals(primary ? i.getIdCode() : i.getSecondaryIdCode()));
    }
    public DTOUniqueResidentialItemWeb existsUniqueResidentialItemForIDcode(String idCode, long customerID, boolean seq) throws ServerArchipelException {
        return item(idCode, customerID, true);
    }
    public DTOUniqueResidentialItemWeb existsSecondaryUniqueResidentialItemForIDcode(String idCode, long customerID) throws ServerArchipelException {
        return item(idCode, customerID, false);
    }
    /* for assigning a label: 0 for a free code, the item's ID for a label not yet assigned to a client,
       -1 for a code in use by a client, -2 for a code of another customer */
    public long existsUniqueResidentialItemForIDcode(String idCode, long plantID, long sampleStdGrpID, boolean seq, long customerID, UniqueIdConfiguration conf) throws ServerArchipelException {
        return labelState(store.find(DTOUniqueResidentialItemWeb.class, i -> idCode.equals(i.getIdCode())), customerID);
    }
    public long existsSecondaryUniqueResidentialItemForIDcode(String idCode, long plantID, long sampleStdGrpID, long customerID) throws ServerArchipelException {
        return labelState(store.find(DTOUniqueResidentialItemWeb.class, i -> idCode.equals(i.getSecondaryIdCode())), customerID);
    }
    private static long labelState(DTOUniqueResidentialItemWeb found, long customerID) {
        if (found == null) return 0L;
        if (found.getCustomerID() != customerID) return -2L;
        return found.getClientID() > 0 ? -1L : found.getID();
    }
    /* gives the label (a new item when itemID is 0) of the product, with its finishing method, washing process, colour, price and remark, to the client */
    public long assignUniqueResidentialItemToClient(long itemID, ClientResident client, String idCode, Product product, long finishingMethodID,
            long washingProcessID, long colorID, double price, String remark) throws ServerArchipelException {
        DTOUniqueResidentialItemWeb item = itemID > 0 ? store.load(DTOUniqueResidentialItemWeb.class, itemID) : new DTOUniqueResidentialItemWeb();
        if (item == null) throw new ServerArchipelException("Unknown item " + itemID);
        item.setIdCode(idCode); item.setCustomerID(client.getCustomerID()); item.setClientID(client.getID()); item.setClientName(client.getName());
        item.setProductCode(product == null ? null : product.getCode());
        item.setProductDesc(product == null ? null : product.getStrDescription());
        item.setFinishingMethodDesc(description(FinishingMethod.class, finishingMethodID));
        item.setWashingProcessDesc(description(WashingProcess.class, washingProcessID));
        item.setColorDesc(description(Color.class, colorID));
        item.setPrice(price); item.setRemark(remark);
        return store.save(item).getID();
    }
    private String description(Class<? extends MLObject> type, long id) {
        MLObject found = store.load(type, id);
        return found == null ? null : found.getStrDescription();
    }
    /* the items matching the criteria: client, ID code, product code or description, the client's number, names, admin number or room,
       stay (a collection of stay IDs), last in-scan or out date */
    public ArrayList<DTOUniqueResidentialItemWeb> getUniqueResidentialItemsForWeb(SelectionCriteria sc) throws ServerArchipelException {
        return store.all(DTOUniqueResidentialItemWeb.class, i -> {
            ClientResident c = store.load(ClientResident.class, i.getClientID());
            return c != null && sc.matches("client", c.getID()) && sc.matches("idCode", i.getIdCode()) && sc.matches("productCode", i.getProductCode())
                && sc.matches("productDesc", i.getProductDesc()) && sc.matches("clientNumber", c.getClientNumber()) && sc.matches("searchName", c.getSearchName())
                && sc.matches("name", c.getName()) && sc.matches("adminNumber", c.getAdminNumber()) && sc.matches("departmentRoomNo", c.getDepartmentRoomNo())
                && sc.matches("stay", i.getStayID()) && sc.matches("lastInScanDate", i.getLastInScanDate()) && sc.matches("lastOutDate", i.getLastOutDate());
        });
    }
    public ArrayList<ClientContactPerson> getClientContactPersons(long clientID) throws ServerArchipelException {
        return store.all(ClientContactPerson.class, c -> c.getClientID() == clientID);
    }
    /* saves the contact; the client's invoices go to a contact person while one of its contacts is the invoice contact, else to the client */
    public long saveClientContactPerson(ClientContactPerson contact) throws ServerArchipelException {
        store.save(contact);
        boolean toContact = !store.all(ClientContactPerson.class, c -> c.getClientID() == contact.getClientID() && c.isInvoiceContactPerson()).isEmpty();
        for (InvoiceHeaderClient ihc : store.all(InvoiceHeaderClient.class, i -> i.getClientID() == contact.getClientID()))
            ihc.setSendInvoiceTo(toContact ? 1 : 0);
        return contact.getID();
    }
    /* saves the client; a new client gets the next client number of its customer */
    public long saveClientResident(ClientResident client) throws ServerArchipelException {
        if (client.getClientNumber() <= 0)
            client.setClientNumber(1 + store.all(ClientResident.class, c -> c.getCustomerID() == client.getCustomerID()).stream().mapToLong(ClientResident::getClientNumber).max().orElse(0));
        return store.save(client).getID();
    }
    /* ragged items are not kept in the demo store */
    public long existsRaggedItemForIDcode(String idCode, long plantID, boolean primary) throws ServerArchipelException { return 0L; }
    public DTOUniqueResidentialItemWeb loadUniqueResidentialItemForWeb(long id, long languageID) throws ServerArchipelException {
        DTOUniqueResidentialItemWeb found = store.load(DTOUniqueResidentialItemWeb.class, id);
        if (found == null) throw new ServerArchipelException("Unknown item " + id);
        return found.copy();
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
    /* a copy of the scanned item, now with the client it is scanned for, and the flags the demo store holds for it */
    public ArrayList processURIScanFromWebAndGetURIAndFlags(long clientID, String scannedID, long languageID, String loginName) throws ServerArchipelException {
        DTOUniqueResidentialItemWeb found = store.find(DTOUniqueResidentialItemWeb.class, i -> scannedID.equals(i.getIdCode()) || scannedID.equals(i.getSecondaryIdCode()));
        if (found == null) throw new ServerArchipelException("Unknown item " + scannedID);
        found.setClientID(clientID);
        return new ArrayList<Object>(Arrays.asList(found.copy(), new ArrayList<>(store.flagsOf(found.getID()))));
    }
}
