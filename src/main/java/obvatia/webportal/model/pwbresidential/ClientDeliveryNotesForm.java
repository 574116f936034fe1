/*
 * Serves a view-scoped page that lists a client's delivery notes as web DTOs. It has no search
 * model, a fixed export file name and a translated export title, and its list stays null until
 * setList is called.
 */
package obvatia.webportal.model.pwbresidential;

import obvatia.dto.pwb.DTOClientDeliveryNoteForWeb;
import obvatia.webportal.model.GenericForm;
import obvatia.webportal.util.Utils;

import java.util.ArrayList;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class ClientDeliveryNotesForm extends GenericForm<DTOClientDeliveryNoteForWeb> {

    private ArrayList<DTOClientDeliveryNoteForWeb> list;

    @Override
    public void initSearchModel() {
    }

    @Override
    public String getExportFilename() {
        return "ClientDeliveryNotes";
    }

    @Override
    public String getExportTitle() {
        return Utils.translate("prompt.clientdelnotesform.title");
    }

    public ArrayList<DTOClientDeliveryNoteForWeb> getList() {
        return list;
    }

    public void setList(ArrayList<DTOClientDeliveryNoteForWeb> list) {
        this.list = list;
    }

}
