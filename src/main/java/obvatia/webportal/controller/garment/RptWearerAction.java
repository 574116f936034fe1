/*
 * Prints the wearer report. submitReport fills the report's parameters from the session customer,
 * the user's language and the criteria of the injected RptWearerBean, then prints only if the
 * preview check allows it. AbsMainPage names the menu page whose description is the screen title.
 */
package obvatia.webportal.controller.garment;

import obvatia.bl.customer.Customer;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.controller.IReportController;
import obvatia.webportal.model.garment.RptWearerBean;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Prints the wearer report with the criteria of RptWearerBean.
 */
@Named
@ViewScoped
@AbsMainPage("/pages/garment/rptWearer")
public class RptWearerAction extends AbstractMenuItemController implements IReportController {
    @Inject
    private RptWearerBean form;

    @Override
    public void submitReport() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        // Read before the try, but only used inside it. With no customer in the session, getID
        // throws, and that lands in the catch.
        Customer customer = (Customer) facesContext.getExternalContext().getSessionMap().get("customer");
        try {
            ReportEngineNew ren = new ReportEngineNew("WebReportWearers.rpt");
            ren.setParameter("{?PARAM_CUSTOMER_ID}", String.valueOf(customer.getID()));
            ren.setParameter("{?PARAM_LANGUAGECODE}", Utils.getCurrentWebUser().getLanguage().getCode());
            ren.setParameter("{?PARAM_SHOWWEARERS}", String.valueOf(form.getShowWearers()));
            ren.setParameter("{?PARAM_SORTBY}", String.valueOf(form.getSortBy()));
            // Each pick list fills its own pair of parameters, an ALL one and a LIST one.
            form.getDepartmentPickListModel().fillReportParametersAddDummyParameter(ren, "{?PARAM_DEPARTMENT_ALL}", "{?PARAM_DEPARTMENT_LIST}");
            form.getDeliveryPointPickListModel().fillReportParametersAddDummyParameter(ren, "{?PARAM_DELIVERYPOINT_ALL}", "{?PARAM_DELIVERYPOINT_LIST}");
            form.getFunctionPickListModel().fillReportParametersAddDummyParameter(ren, "{?PARAM_FUNCTION_ALL}", "{?PARAM_FUNCTION_LIST}");
            form.getCostCenterPickListModel().fillReportParametersAddDummyParameter(ren, "{?PARAM_COSTCENTER_ALL}", "{?PARAM_COSTCENTER_LIST}");
            ren.setParameter("{?PARAM_GROUPBY}", String.valueOf(form.getGroupBy()));
            // String.valueOf turns the booleans into "true" or "false".
            ren.setParameter("{?PARAM_CONDENSED_YN}", String.valueOf(form.isCondensedReport()));
            ren.setParameter("{?PARAM_PRINTSELECTIONS_YN}", String.valueOf(form.isPrintSelections()));
            WEBUtilities.debugReportPrinting(ren);
            // When the preview check returns false, nothing is printed here.
            if (WEBUtilities.allowReportPreview(facesContext, facesContext.getViewRoot().getLocale(), ren))
                ReportUtils.printReport(ren);
        } catch (Exception e) {
            // Every exception, including a missing customer or user, ends up here instead of
            // reaching the caller.
            WEBUtilities.handleException("Print wearer report", e, facesContext);
        }
    }

    public RptWearerBean getForm() {
        return form;
    }
}
