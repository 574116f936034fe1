package obvatia.webportal.controller.linen;

import obvatia.bl.applicationaccess.WebEventType;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.controller.UtilsController;
import obvatia.webportal.model.linen.SelectDistributionPointForm;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.lang.reflect.ParameterizedType;

import javax.enterprise.inject.spi.CDI;
import javax.faces.context.FacesContext;

import org.omnifaces.util.Faces;

/**
 * Base of the screens that choose a distribution point and then maintain its product lines on a details page.
 */
public abstract class SelectPrepareDeliveryStandardsAction<T extends SelectDistributionPointForm> extends AbstractMenuItemController {
    private transient T form;

    /** The form bean of the type argument of the concrete action. */
    @SuppressWarnings("unchecked")
    public T getForm() {
        if (form == null) {
            Class<?> c = getClass();
            while (c.getSuperclass() != SelectPrepareDeliveryStandardsAction.class)
                c = c.getSuperclass();
            form = (T) CDI.current().select((Class<?>) ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0]).get();
        }
        return form;
    }

    public T getDeliveryStandardsForm() {
        return getForm();
    }

    /** Loads the lines of the chosen distribution point and opens the details page with them. */
    public void prepareDeliveryStandards() {
        try {
            getForm().retrieve();
            Faces.setFlashAttribute("standardDelivery", getForm().getStandardDelivery());
            Faces.setFlashAttribute("products", getForm().getProducts());
            Faces.setFlashAttribute("days", getForm().getDays());
            Faces.setFlashAttribute("columns", getForm().getColumns());
            UtilsController.navigateFromPage(getForm().getDetailsPage());
        } catch (Exception e) {
            WEBUtilities.handleException("Prepare delivery standards", e, FacesContext.getCurrentInstance());
        }
    }

    /** Saves the standard delivery per weekday and the norm stock of the lines. */
    public void saveDeliveryStandards() {
        try {
            for (StandardDeliveryLine line : getForm().getProducts())
                ProxyAppServer.getInstance().getContractMgr().updatePLPDStandards(line.getProductListPerDistrPoint());
            Utils.logWebUserAction(WebEventType.SAVE_DATA, getForm().getStandardDelivery());
            Utils.addGlobalInfoMessage("message.dataSaved");
        } catch (Exception e) {
            WEBUtilities.handleException("Save delivery standards", e, FacesContext.getCurrentInstance());
        }
    }
}
