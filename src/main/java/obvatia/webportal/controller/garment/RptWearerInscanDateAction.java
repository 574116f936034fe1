/*
 * Prints, or exports to CSV or XLS, the wearers' garments with their in-scan dates. submitReport
 * sets the language and show-wearers parameters. It takes the customers either from a pick list or
 * from the session customer, and fills the other pick list parameters from
 * RptWearerInscanDateForm. It then maps the form's print option to a view option and prints, if
 * the preview check allows it.
 */
package obvatia.webportal.controller.garment;

import obvatia.bl.customer.Customer;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.webportal.annotations.AbsMainPage;
import obvatia.webportal.controller.AbstractMenuItemController;
import obvatia.webportal.controller.IReportController;
import obvatia.webportal.model.garment.RptWearerInscanDateForm;
import obvatia.webportal.util.ReportUtils;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import javax.faces.context.FacesContext;
import javax.faces.view.ViewScoped;
import javax.inject.Inject;
import javax.inject.Named;

/**
 * Prints, or exports to CSV or XLS, the garments per wearer with their in-scan dates for the criteria of RptWearerInscanDateForm.
 */
@Named
@ViewScoped
@AbsMainPage("/pages/garment/rptWearerInscanDate")
public class RptWearerInscanDateAction extends AbstractMenuItemController implements IReportController {
    @Inject
    private RptWearerInscanDateForm form;

    @Override
    public void submitReport() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        // Used only when the customer selection field is hidden. A missing customer then throws
        // inside the try.
        Customer customer = (Customer) facesContext.getExternalContext().getSessionMap().get("customer");
        try {
            ReportEngineNew ren = new ReportEngineNew("WebReportWearerInscanDate.rpt");
            ren.setParameter("{?PARAM_LANGUAGECODE}", Utils.getCurrentWebUser().getLanguage().getCode());
            ren.setParameter("{?PARAM_SHOWWEARERS}", String.valueOf(form.getShowWearers()));
            // With the field visible, the pick list sets both customer parameters. Otherwise only
            // the LIST parameter is set, to the single session customer's ID.
            if (form.isCustomerSelectionFieldVisible())
                form.getCustomerPickListModel().fillReportParametersAddDummyParameter(ren, "{?PARAM_CUSTOMER_ALL}", "{?PARAM_CUSTOMER_LIST}");
            else
                ren.setParameter("{?PARAM_CUSTOMER_LIST}", String.valueOf(customer.getID()));
            form.getProductPickListModel().fillReportParametersAddDummyParameter(ren, "{?PARAM_PRODUCT_ALL}", "{?PARAM_PRODUCT_LIST}");
            form.getProductGroupPickListModel().fillReportParametersAddDummyParameter(ren, "{?PARAM_PRODUCTGROUP_ALL}", "{?PARAM_PRODUCTGROUP_LIST}");
            form.getCostCenterPickListModel().fillReportParametersAddDummyParameter(ren, "{?PARAM_COSTCENTER_ALL}", "{?PARAM_COSTCENTER_LIST}");
            form.getDepartmentPickListModel().fillReportParametersAddDummyParameter(ren, "{?PARAM_DEPARTMENT_ALL}", "{?PARAM_DEPARTMENT_LIST}");
            form.getFunctionPickListModel().fillReportParametersAddDummyParameter(ren, "{?PARAM_FUNCTION_ALL}", "{?PARAM_FUNCTION_LIST}");
            form.getDistributionPointPickListModel().fillReportParametersAddDummyParameter(ren, "{?PARAM_DISTRIBUTIONPOINT_ALL}", "{?PARAM_DISTRIBUTIONPOINT_LIST}");
            WEBUtilities.debugReportPrinting(ren);
            // Maps the print option: EXPORT_TO_CSV gives the CSV view, EXPORT_TO_XLS the XLS view,
            // and any other value the web user's own setting.
            int viewOption = form.getPrintOption() == RptWearerInscanDateForm.EXPORT_TO_CSV ? ReportUtils.VIEW_OPTION_EXPORT_TO_CSV
                    : form.getPrintOption() == RptWearerInscanDateForm.EXPORT_TO_XLS ? ReportUtils.VIEW_OPTION_EXPORT_TO_XLS : ReportUtils.VIEW_RPT_USE_WEBUSER_SETTING;
            // Puts "true" in the request map only for CSV, and "false" for XLS and for normal
            // printing. This happens before printing.
            facesContext.getExternalContext().getRequestMap().put("isCSV", String.valueOf(viewOption == ReportUtils.VIEW_OPTION_EXPORT_TO_CSV));
            if (WEBUtilities.allowReportPreview(facesContext, facesContext.getViewRoot().getLocale(), ren))
                ReportUtils.printReport(ren, viewOption);
        } catch (Exception e) {
            // Exceptions are reported here and not passed on to the caller.
            WEBUtilities.handleException("Print wearer in-scan date report", e, facesContext);
        }
    }

    public RptWearerInscanDateForm getForm() {
        return form;
    }
}
