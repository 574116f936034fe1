/*
 * Runs a checkpoint scan of one residential item code and shows the result on the page.
 * verifyIDCode first passes the scanned code to IDCodeResidentialValidator for the session
 * customer's default business unit. It then reads the matching item ID from the session and loads
 * the item's details from the application server. Next it records the scan, gets the item and its
 * flags back, and fills the form. It also hands the item to the shared ResidentialFlagsController
 * and enables its add button. Any failed path sets the cancel state, clears the scan code and
 * turns the add button off.
 */
package obvatia.webportal.controller.pwbresidential;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.model.pwbresidential.CheckPointScanForm;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;
import obvatia.webportal.validator.IDCodeResidentialValidator;

import java.util.ArrayList;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Named
@ViewScoped
@AbsMainPage("/pages/pwbresidential/checkPointScan")
public class CheckPointScanAction extends AbstractMenuItemController {

    /**
     * The OK and error images read this state. Any other value in the form, including one that
     * neither branch has set, shows neither image.
     */
    private static final int VALIDATION_STATE_OK = 1;
    private static final int VALIDATION_STATE_CANCEL = 2;

    @Inject
    private CheckPointScanForm form;

    @Inject
    private ResidentialFlagsController flagsController;

    @PostConstruct
    public void init() {
        // The add button stays off until a scan succeeds, because there is no item to attach a
        // flag to before then.
        flagsController.setAddButtonActive(false);
    }

    public CheckPointScanForm getForm() {
        return form;
    }

    public void setForm(CheckPointScanForm form) {
        this.form = form;
    }

    public boolean isOkImageVisible() {
        return form.getValidIdCodeState() == VALIDATION_STATE_OK;
    }

    public boolean isErrorImageVisible() {
        return form.getValidIdCodeState() == VALIDATION_STATE_CANCEL;
    }

    /**
     * Needs the "webuser" and "customer" attributes in the session. A missing customer fails at
     * the validation call, which sits outside the try block, so that exception reaches the caller
     * instead of the cancel handling below.
     */
    public void verifyIDCode( ActionEvent e ) {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest)context.getRequest();
        HttpSession session = request.getSession();
        FacesContext facesContext = FacesContext.getCurrentInstance();

        WEBUser webUser = (WEBUser)session.getAttribute("webuser");
        Customer customer = (Customer)session.getAttribute("customer");

        String scannedID = form.getScanID();
        if (IDCodeResidentialValidator.validate(FacesContext.getCurrentInstance(), scannedID, customer.getDefaultBU().getID(), IDCodeResidentialValidator.CODE_CHECKPOINTSCAN)) {
            try {
                // Reads the ID that the session holds under the validator's FOUND_UNIQUEITEM_ID
                // key. A valid code with no stored ID falls through to the "not exists" message.
                Object verifResult = session.getAttribute(IDCodeResidentialValidator.FOUND_UNIQUEITEM_ID);
                if (verifResult != null) {
                    // The attribute is cast to Long and unboxed, so any other type stored under
                    // this key raises an exception and lands in the catch block.
                    long idCode = (Long)verifResult;
                    // This language comes from Utils.getCurrentWebUser(), while the scan call
                    // further down uses the language of the session's "webuser".
                    long languageID = Utils.getCurrentWebUser().getLanguage().getID();

                    DTOUniqueResidentialItemWeb uri = ProxyAppServer.getInstance().getPWBMgr().loadUniqueResidentialItemForWeb(idCode, languageID);
                    form.setTakeOutClientName(uri.getClientName());

                    if (uri.getFinishingMethodDesc() != null) {
                        form.setTakeOutFinishingMethod(uri.getFinishingMethodDesc());
                    } else {
                        // A missing finishing method or product is shown as the translated
                        // "unassigned" label rather than left blank.
                        form.setTakeOutFinishingMethod(Utils.translate("checkpointscan.unnasignedlabel"));
                    }

                    if (uri.getProductDesc() != null) {
                        form.setTakeOutProductDesc(uri.getProductDesc());
                    } else {
                        form.setTakeOutProductDesc(Utils.translate("checkpointscan.unnasignedlabel"));
                    }

                    // The result is positional. Index 0 holds the garment and index 1 holds its
                    // flag list, and the casts below depend on that order.
                    ArrayList list = ProxyAppServer.getInstance().getPWBMgr().processURIScanFromWebAndGetURIAndFlags(uri.getClientID(), scannedID, webUser.getLanguage().getID(), webUser.getLoginName());

                    form.setUniqueItemFlags((ArrayList)list.get(1));
                    form.setCurrentGarment((DTOUniqueResidentialItemWeb) list.get(0));

                    // Initializes the flags controller with the garment's ID and the scanned code
                    // before enabling its add button, so any flag added later belongs to this
                    // item.
                    flagsController.initialize(form.getCurrentGarment().getID(), scannedID);
                    flagsController.setAddButtonActive(true);

                    // The client ID comes from the item loaded earlier and is copied onto the
                    // garment returned by the scan call.
                    form.getCurrentGarment().setClientID(uri.getClientID());

                    if (form.getCurrentGarment().getWashingProcessDesc() != null) {
                        form.getCurrentGarment().setWashingProcessDesc(form.getCurrentGarment().getWashingProcessDesc());
                    } else {
                        // A null washing process or color becomes an empty string.
                        form.getCurrentGarment().setWashingProcessDesc("");
                    }

                    if (form.getCurrentGarment().getColorDesc() != null) {
                        form.getCurrentGarment().setColorDesc(form.getCurrentGarment().getColorDesc());
                    } else {
                        form.getCurrentGarment().setColorDesc("");
                    }

                    if (form.getCurrentGarment().getPrice() != 0) {
                        form.getCurrentGarment().setPrice(form.getCurrentGarment().getPrice());
                    } else {
                        // A price of 0 is stored as -1.
                        form.getCurrentGarment().setPrice(-1);
                    }

                    if (form.getCurrentGarment().getRemark() != null) {
                        form.getCurrentGarment().setRemark(form.getCurrentGarment().getRemark());
                    }

                    // When no component with ID "residentialGarmentForm" exists in the view, the
                    // scanned code is posted as an info message on the parent of the component
                    // that fired the event.
                    UIComponent residentialGarmentForm = FacesContext.getCurrentInstance().getViewRoot().findComponent("residentialGarmentForm");
                    if (residentialGarmentForm == null) {
                        String message = form.getScanID();
                        FacesContext.getCurrentInstance().addMessage(e.getComponent().getParent().getClientId(), new FacesMessage(FacesMessage.SEVERITY_INFO, message, message));
                    }

                    // The OK state is set only after every step above succeeds. An exception
                    // raised earlier therefore ends in the cancel state.
                    form.setValidIdCodeState(VALIDATION_STATE_OK);

                    Utils.logWebUserAction(WebEventType.CHECKPOINT_SCAN, form.getScanID());
                } else {
                    form.setValidIdCodeState(VALIDATION_STATE_CANCEL);
                    FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), "error.errorUINotExists", null, FacesContext.getCurrentInstance().getViewRoot().getLocale()), null);
                    facesContext.addMessage("scanMessage", messages);
                    // Clears the code so the next scan starts from an empty field.
                    form.setScanID("");
                }
            } catch (Exception t) {
                // Any exception resets every field that a successful scan fills and shows the
                // exception message as a fatal message.
                form.setValidIdCodeState(VALIDATION_STATE_CANCEL);
                Logger.log("", t);
                form.setScanID("");
                form.setTakeOutClientName("");
                form.setTakeOutFinishingMethod("");
                form.setTakeOutProductDesc("");
                form.setCurrentGarment(null);
                form.setUniqueItemFlags(new ArrayList());
                FacesMessage messages = new FacesMessage(FacesMessage.SEVERITY_FATAL, t.getMessage(), null);
                facesContext.addMessage("scanMessage", messages);
                flagsController.setAddButtonActive(false);
            }
        } else {
            // A code that fails validation gets the same reset, but no message is added here.
            form.setValidIdCodeState(VALIDATION_STATE_CANCEL);
            form.setScanID("");
            form.setTakeOutClientName("");
            form.setTakeOutFinishingMethod("");
            form.setTakeOutProductDesc("");
            form.setCurrentGarment(null);
            form.setUniqueItemFlags(new ArrayList());
            flagsController.setAddButtonActive(false);
        }
    }

    public ResidentialFlagsController getFlagsController() {
        return flagsController;
    }

    public void setFlagsController(ResidentialFlagsController flagsController) {
        this.flagsController = flagsController;
    }
}
