/*
 * Backs a view-scoped page for adding a client contact person. After construction it holds a fresh
 * contact with an empty address and a translated list of four contact types with byte values 0 to
 * 3. Choosing a type or an invoice-sending option writes straight through to that contact, so the
 * contact object is where all entered data ends up.
 */
package obvatia.webportal.model.pwbresidential;

import obvatia.bl.customer.Address;
import obvatia.bl.pwb.ClientContactPerson;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.model.SelectItem;
import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class AddContactForm extends GenericForm<ClientContactPerson> implements IAddContactForm {
    
    private ClientContactPerson contact;    
    private int mode;
    private List<SelectItem> contactTypeList = new ArrayList<SelectItem>();
    private long selectedContactTypeId;
    private boolean invoiceContactPersonInitialValue;
    
    @PostConstruct
    public void postConstruct() {
        // Built here so the address is attached before any delegating setter runs;
        // setSendInvoiceBy and setSelectedContactTypeId both need a non-null contact.
        contact = new ClientContactPerson();
        contact.setAddress(new Address());
        loadContactTypeList();
    }    

    public void loadContactTypeList() {
        ArrayList<SelectItem> list = new ArrayList<SelectItem>();
        // Values are boxed Byte so getContactTypeLabel can cast them back; each call builds a new
        // list and replaces the previous one.
        list.add(new SelectItem(Byte.valueOf((byte) 0), Utils.translate("client.detail.tabs.table.contactType0")));
        list.add(new SelectItem(Byte.valueOf((byte) 1), Utils.translate("client.detail.tabs.table.contactType1")));
        list.add(new SelectItem(Byte.valueOf((byte) 2), Utils.translate("client.detail.tabs.table.contactType2")));
        list.add(new SelectItem(Byte.valueOf((byte) 3), Utils.translate("client.detail.tabs.table.contactType3")));
        setContactTypeList(list);
    }    
    
    public String getContactTypeLabel(int contactType) {
        for (SelectItem si:getContactTypeList()) {
            // The Byte is unboxed and widened to int for the comparison, so contactType 2 matches
            // the item built with (byte) 2 and returns its translated label; an unmatched type
            // yields an empty string.
            if (si.getValue() != null && (Byte) si.getValue() == contactType) {
                return si.getLabel();
            }
        }
        return "";
    }
    
    @Override
    public void initSearchModel() {
    }

    @Override
    public String getExportFilename() {
        return "ClientContactPersons";
    }

    @Override
    public String getExportTitle() {
        return Utils.translate("client.detail.tabs.table.contact");
    }

    public ClientContactPerson getContact() {
        return contact;
    }

    public void setContact(ClientContactPerson contact) {
        this.contact = contact;
    }
        
    public void setSendInvoiceBy(int sendInvoiceBy) {
        this.contact.setSendInvoiceBy(sendInvoiceBy);
    }
    
    public int getSendInvoiceBy() {
        return this.contact.getSendInvoiceBy();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }        
    
    public List<SelectItem> getContactTypeList() {
        return contactTypeList;
    }

    public void setContactTypeList(List<SelectItem> contactTypeList) {
        this.contactTypeList = contactTypeList;
    }    

    public long getSelectedContactTypeId() {
        return selectedContactTypeId;
    }

    public void setSelectedContactTypeId(long selectedContactTypeId) {
        this.selectedContactTypeId = selectedContactTypeId;
        // The long is narrowed to byte before reaching the contact, keeping only its low eight
        // bits; the listed types 0 to 3 pass through unchanged.
        contact.setContactType((byte)selectedContactTypeId);
    }        
    
    public boolean isInvoiceContactPersonInitialValue() {
        return invoiceContactPersonInitialValue;
    }

    public void setInvoiceContactPersonInitialValue(boolean invoiceContactPersonInitialValue) {
        this.invoiceContactPersonInitialValue = invoiceContactPersonInitialValue;
    }
    
}
