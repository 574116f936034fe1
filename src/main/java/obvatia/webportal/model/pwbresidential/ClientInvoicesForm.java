/*
 * Holds a client's invoice headers for a view-scoped page and turns each header's send-invoice-to
 * code into a translated label.
 */
package obvatia.webportal.model.pwbresidential;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.Utils;

import java.util.ArrayList;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class ClientInvoicesForm extends GenericForm<InvoiceHeader> {

    private ArrayList<InvoiceHeader> list;

    @Override
    public void initSearchModel() {
    }

    @Override
    public String getExportFilename() {
        return "ClientInvoices";
    }

    @Override
    public String getExportTitle() {
        return Utils.translate("prompt.clientinvoicesform.title");
    }

    public ArrayList<InvoiceHeader> getList() {
        return list;
    }

    public void setList(ArrayList<InvoiceHeader> list) {
        this.list = list;
    }
    
    public boolean hasInvoices() {
        // False both when no list was set and when the list is empty.
        return this.list != null && !this.list.isEmpty();
    }
    
    public String getInvoiceSentTo(InvoiceHeader invoiceHeader) {
        if (invoiceHeader != null && invoiceHeader.getInvoiceHeaderClient() != null) {
            // Codes are shifted by one against the message keys: 0 maps to sendInvTo1, 1 to
            // sendInvTo2 and 2 to sendInvTo3; any other code, a null header or a header without
            // client data gives an empty string.
            switch(invoiceHeader.getInvoiceHeaderClient().getSendInvoiceTo()) {
                case 0:
                    return Utils.translate("option.clientForm.sendInvTo1");
                case 1:
                    return Utils.translate("option.clientForm.sendInvTo2");
                case 2:
                    return Utils.translate("option.clientForm.sendInvTo3");
            }
        }        
        return "";
    }
}
