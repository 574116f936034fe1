/*
 * Validates a scanned residential ID code for one of four portal pages and records the outcome in
 * the HTTP session. validate first reloads the customer's unique-ID configurations into the
 * session through loadUniqueIdConfigurations. It then matches the code against them by length and
 * by doesMatchConfiguration, and hands the matching configuration to validateForBusinessRules,
 * which dispatches on the page ID to the label-assignment or out-of-circulation checks. Those
 * checks query the application server through the ProxyAppServer kept in the servlet context. A
 * failing check adds a message under the "scanMessage" client ID and returns false; a passing one
 * stores the found item ID and a scan-ok flag in the session. All methods are static and need a
 * current FacesContext.
 */
package obvatia.webportal.validator;

import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.garment.Stay;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.SelectionCriteria;
import obvatia.webportal.servlet.MainServlet;
import obvatia.webportal.util.Logger;
import obvatia.webportal.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class IDCodeResidentialValidator extends IDCodeValidatorAbstract {

    /**
     * Session key for the configuration list that loadUniqueIdConfigurations stores and validate
     * reads back; the stored value is null when neither lookup produced a list.
     */
    private static final String CONFIGURATION_KEY = "IDCODE_RESIDENTIAL_CONFIGURATIONS";
    /**
     * Session key for the highest format number among the stored configurations, never below 1.
     */
    private static final String FORMAT_KEY = "IDCODE_FORMAT";
    
    /**
     * Session key for the item ID found by the last passing check; it is cleared at the start of
     * every validate call, so a failed scan never leaves an earlier ID behind.
     */
    public static final String FOUND_UNIQUEITEM_ID = "FOUND_UNIQUEITEM_ID";
    /**
     * Session key for a Boolean set to true only when the business-rule check passes; like the
     * found ID, it is removed at the start of each validate call.
     */
    public static final String SCAN_OK = "scanOK";
    public static final String URI_BUSINESSUNIT_ID = "URI_BUSINESSUNIT_ID";//holds a single businessUnit.ID value

    /**
     * Page identifiers passed as pageID. Only CODE_ASSIGNLABELS makes matching collect every
     * matching business unit instead of stopping at the first match, and the value also picks
     * which business-rule check runs.
     */
    public static final int CODE_ASSIGNLABELS = 1;
    public static final int CODE_TAKEOUTOFCIRCULATION = 2;
    public static final int CODE_MOVEITEMTOCLIENT = 3;
    public static final int CODE_CHECKPOINTSCAN = 4;

    /**
     * Overwritten by each loadUniqueIdConfigurations call with the business units it resolved,
     * which may be null or empty.
     */
    public static ArrayList<BusinessUnit> customerActivitiesBUs;

    /**
     * Delegates with a sampleStdGrpID of -1.
     */
    public static boolean validate(FacesContext fc, String IDCode, long BU, int pageID) {
        return validate(fc, IDCode, BU, -1, pageID);
    }

    public static boolean validate(
            FacesContext fc,
            String IDCode,
            long BU,
            long sampleStdGrpID, int pageID) {

        ExternalContext extContext = fc.getExternalContext();
        HttpServletRequest request = (HttpServletRequest) extContext.getRequest();
        HttpSession session = request.getSession();
        ServletContext sCtx = (ServletContext) extContext.getContext();
        ProxyAppServer proxyAppServer = (ProxyAppServer) sCtx.getAttribute("KEY_PROXYAPPSERVER");

        // Clears earlier results first, so a scan that fails below leaves neither the old flag nor
        // the old item ID in the session.
        session.removeAttribute(FOUND_UNIQUEITEM_ID);
        session.removeAttribute(SCAN_OK);

        // Reloads configurations on every scan; the call writes CONFIGURATION_KEY and FORMAT_KEY,
        // which the next two lines read back.
        ArrayList<BusinessUnit> activitiesBUs = loadUniqueIdConfigurations();
        ArrayList<UniqueIdConfiguration> configurations = (ArrayList<UniqueIdConfiguration>) session.getAttribute(CONFIGURATION_KEY);
        // Unboxing relies on loadUniqueIdConfigurations having reached its end, where the format
        // is stored unconditionally.
        int format = (Integer) session.getAttribute(FORMAT_KEY);

        List<BusinessUnit> inRangeBUs = new ArrayList<BusinessUnit>();
        UniqueIdConfiguration foundConfiguration = null;
        if (configurations != null) {
            for (UniqueIdConfiguration uiConf : configurations) {
                // Only configurations whose length equals the code's length are tested against the
                // pattern.
                if (uiConf.getLength() != IDCode.length()) {
                    continue;
                }
                if (doesMatchConfiguration(uiConf, IDCode, format)) {
                    foundConfiguration = uiConf;
                    // For label assignment the loop keeps going, so foundConfiguration ends as the
                    // last match. inRangeBUs collects each matching configuration's business unit
                    // that is also in activitiesBUs, and indexOf relies on BusinessUnit equality.
                    // Other pages stop at the first match.
                    if (pageID == CODE_ASSIGNLABELS) {
                        int index = activitiesBUs != null ? activitiesBUs.indexOf(uiConf.getBusinessUnit()) : -1;
                        if (index != -1) {
                            inRangeBUs.add(activitiesBUs.get(index));
                        }
                        continue;
                    } else {
                        break;
                    }
                }
            }
        }
        // No configuration fits the code's length and format, so the scan is rejected before any
        // server lookup.
        if (foundConfiguration == null) {
            String messageBundle = FacesContext.getCurrentInstance().getApplication().getMessageBundle();
            Locale locale = FacesContext.getCurrentInstance().getViewRoot().getLocale();
            FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_FATAL,
                    Utils.getMessageResourceString(messageBundle, "error.assignLabels.idcode1", null, locale), null);
            fc.addMessage("scanMessage", facesMessage);
            return false;
        }
        return validateForBusinessRules(fc, proxyAppServer, session, IDCode, sampleStdGrpID, foundConfiguration, pageID, inRangeBUs);
    }

    /**
     * Runs the page-specific check and, on success, sets SCAN_OK and, for label assignment, the
     * business unit chosen for the URI. A pageID other than the four CODE_ constants leaves codeOK
     * false without adding any message.
     */
    private static boolean validateForBusinessRules(
            FacesContext fc,
            ProxyAppServer proxyAppServer,
            HttpSession session,
            String IDCode,
            long sampleStdGrpID,
            UniqueIdConfiguration foundConfiguration, int pageID,
            List<BusinessUnit> inRangeBUs) {

        boolean codeOK = false;

        if (pageID == CODE_ASSIGNLABELS) {
            codeOK = validateForAssignItems(fc, proxyAppServer, IDCode, sampleStdGrpID, foundConfiguration);
        } else if (pageID == CODE_TAKEOUTOFCIRCULATION || pageID == CODE_MOVEITEMTOCLIENT || pageID == CODE_CHECKPOINTSCAN) {
            codeOK = validateTakeItemOutOfCirculation(fc, proxyAppServer, IDCode, foundConfiguration, pageID);
        }

        if (codeOK) {
            session.setAttribute(SCAN_OK, true);
            if (pageID == CODE_ASSIGNLABELS) {
                // Stores -1 when no matching configuration's business unit was in the activities
                // list.
                session.setAttribute(URI_BUSINESSUNIT_ID, getBusinessUnitIDForURI(inRangeBUs));
            }
        }
        return codeOK;
    }

    /**
     * Picks one business unit ID from the candidates: -1 for none, the sole entry for one,
     * otherwise by the rules in the comments below. Example: units A and B on the web user's plant
     * and C elsewhere give a count of 2. If C is the customer's default BU, C's ID is returned;
     * otherwise A's, the first in the list.
     */
    private static long getBusinessUnitIDForURI(List<BusinessUnit> bUs) {
        if (bUs == null || bUs.isEmpty()) {
            return -1;
        } else if (bUs.size() == 1) {
            return bUs.get(0).getID();
        } else {
            ExternalContext extContext = FacesContext.getCurrentInstance().getExternalContext();
            HttpServletRequest request = (HttpServletRequest) extContext.getRequest();
            HttpSession session = request.getSession();
            Customer customer = (Customer) session.getAttribute("customer");
            WEBUser webUser = (WEBUser) session.getAttribute("webuser");
            //if only one is assigned with web user's plant then return this unit
            //then check for customer's default bu in list then if still > 1 (0 should not happen/validation) then return first bu of the list.
            long buID = -1;
            int noOfWebUserBus = 0;
            boolean customerBUFound = false;
            for (BusinessUnit bu : bUs) {
                // A unit without a plant is never counted for the web user, but can still match
                // the customer's default BU.
                if (bu.getPlant() != null && bu.getPlant().getID() == webUser.getPlant().getID()) {
                    ++noOfWebUserBus;
                    buID = bu.getID();
                }
                if (!customerBUFound) {
                    if (bu.getID() == customer.getDefaultBU().getID()) {
                        customerBUFound = true;
                    }
                }
            }
            // Exactly one unit on the user's plant wins; with two or more, buID holds the last of
            // them but is not used.
            if (noOfWebUserBus == 1) {
                return buID;
            }
            if (customerBUFound) {
                return customer.getDefaultBU().getID();
            }
            return bUs.get(0).getID();
        }
    }

    /**
     * Checks that the code can be assigned. Both branches ask the server through the long overload
     * of IDCodeAlreadyExists, which turns exceptions into Long.MIN_VALUE; only the boolean passed
     * as seq differs. Any accepted result is stored as FOUND_UNIQUEITEM_ID.
     */
    private static boolean validateForAssignItems(
            FacesContext fc,
            ProxyAppServer proxyAppServer,
            String IDCode,
            long sampleStdGrpID,
            UniqueIdConfiguration foundConfiguration) {

        ExternalContext extContext = fc.getExternalContext();
        HttpServletRequest request = (HttpServletRequest) extContext.getRequest();
        HttpSession session = request.getSession();

        WEBUser webUser = (WEBUser) session.getAttribute("webuser");

        Customer customer = (Customer) session.getAttribute("customer");

        if (customer.getCustomerResidentialSettings().getWebPortalLabels() != 2) {//customer uses machines
            long verifResult = IDCodeAlreadyExists(proxyAppServer, IDCode, webUser.getPlant().getID(), sampleStdGrpID, foundConfiguration, true, customer.getID());
            String errorMessage = null;
            // Results -1 to -5 and Long.MIN_VALUE each map to their own message key; any other
            // value, such as 0 or a positive ID, counts as a pass and is stored below.
            if (verifResult == -1L) {
                errorMessage = "error.assignLabels.idcode2";
            } else if (verifResult == -5L) {
                errorMessage = "error.assignLabels.idcode7";
            } else if (verifResult == -2L) {
                errorMessage = "error.assignLabels.idcode3";
            } else if (verifResult == -3L) {
                errorMessage = "error.assignLabels.idcode4";
            } else if (verifResult == -4L) {
                errorMessage = "error.assignLabels.idcode5";
            } else if (verifResult == Long.MIN_VALUE) {
                errorMessage = "error.assignLabels.unexpected";
            }
            if (errorMessage != null) {
                String messageBundle = FacesContext.getCurrentInstance().getApplication().getMessageBundle();
                Locale locale = FacesContext.getCurrentInstance().getViewRoot().getLocale();
                FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_FATAL,
                        Utils.getMessageResourceString(messageBundle, errorMessage, null, locale), null);
                fc.addMessage("scanMessage", facesMessage);
                return false;
            }
            session.setAttribute(FOUND_UNIQUEITEM_ID, verifResult);
        } else {//customer does not use machines
            long verifResult = IDCodeAlreadyExists(proxyAppServer, IDCode, webUser.getPlant().getID(),
                    sampleStdGrpID, foundConfiguration, false, customer.getID());
            // Here only -1 is accepted, and that -1 is what gets stored as the found item ID.
            // Long.MIN_VALUE gets the unexpected-error message and every other value gets idcode6.
            if (verifResult != -1L) {
                String messageBundle = FacesContext.getCurrentInstance().getApplication().getMessageBundle();
                Locale locale = FacesContext.getCurrentInstance().getViewRoot().getLocale();
                FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_FATAL,
                        Utils.getMessageResourceString(messageBundle, verifResult == Long.MIN_VALUE ? "error.assignLabels.unexpected" : "error.assignLabels.idcode6", null, locale), null);
                fc.addMessage("scanMessage", facesMessage);
                return false;
            }
            session.setAttribute(FOUND_UNIQUEITEM_ID, verifResult);
        }
        return true;
    }

    /**
     * Checks a code on the out-of-circulation, move-to-client and checkpoint pages. Any exception
     * inside the try, from the server calls or from an empty Stay list, ends in the single
     * unexpected-error message. Messages here use SEVERITY_ERROR, unlike the FATAL ones of label
     * assignment.
     */
    private static boolean validateTakeItemOutOfCirculation(
            FacesContext fc,
            ProxyAppServer proxyAppServer,
            String IDCode,
            UniqueIdConfiguration foundConfiguration, int pageID) {

        ExternalContext extContext = fc.getExternalContext();
        HttpServletRequest request = (HttpServletRequest) extContext.getRequest();
        HttpSession session = request.getSession();
        WEBUser webUser = (WEBUser) session.getAttribute("webuser");

        Customer customer = (Customer) session.getAttribute("customer");

        String errorMessage = null;
        DTOUniqueResidentialItemWeb verifResult = null;
        try {
            verifResult = IDCodeAlreadyExists(proxyAppServer, IDCode, customer.getID(),
                foundConfiguration.isPrimaryID(), true);
            // Three Stay records are looked up by stayNr; an empty result makes data.get(0) throw,
            // which the catch turns into the unexpected-error message.
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("stayType", 1, 5, 9);
            sc.addCondition("stayNr", 1, 20, 9);
            ArrayList<Stay> data = proxyAppServer.getGarmentMgr().genericGetAll(sc, Stay.class);

            Stay outscanned = data.get(0);

            sc.resetConditions();
            sc.addCondition("stayType", 1, 5, 9);
            sc.addCondition("stayNr", 1, 90, 9);
            data = proxyAppServer.getGarmentMgr().genericGetAll(sc, Stay.class);

            Stay notAssigned = data.get(0);

            sc.resetConditions();
            sc.addCondition("stayType", 1, 5, 9);
            sc.addCondition("stayNr", 1, 30, 9);
            data = proxyAppServer.getGarmentMgr().genericGetAll(sc, Stay.class);

            Stay notScannedLabel = data.get(0);

            // With no item record for the code, it is checked as a ragged item on the web user's
            // plant. A positive ID or -1 rejects, while 0 or another negative passes with a null
            // found ID.
            if (verifResult == null) {

                long id = proxyAppServer.getPWBMgr().existsRaggedItemForIDcode(IDCode, webUser.getPlant().getID(), foundConfiguration.isPrimaryID());

                if (id > 0) {
                    errorMessage = "error.takeoutofcirculation";
                } else if (id == -1) {
                    errorMessage = "error.assignLabels.idcode2";
                }
            } else {
                // A DTO ID of Long.MIN_VALUE, an item of another customer, and a stay other than
                // the three looked up above are rejected in that order. The stay case rejects only
                // on the take-out and move pages, so CODE_CHECKPOINTSCAN passes with any stay.
                if (verifResult.getID() == Long.MIN_VALUE) {
                    errorMessage = "error.assignLabels.idcode3";
                } else if (verifResult.getCustomerID() != customer.getID()) {
                    errorMessage = "error.takeoutofcirculation.anothercust";
                } else if ((outscanned.getID() == verifResult.getStayID()) || (notAssigned.getID() == verifResult.getStayID()) || (notScannedLabel.getID() == verifResult.getStayID())) {
                    // accepted stays, no error
                } else {
                    if (pageID == CODE_TAKEOUTOFCIRCULATION) {
                        errorMessage = "error.takeoutofcirculation.inlaundry";
                    } else if (pageID == CODE_MOVEITEMTOCLIENT) {
                        errorMessage = "error.moveItemToClient";
                    }
                }
            }
        } catch (Exception e) {
            errorMessage = "error.takeoutofcirculation.unexpected";
        }

        if (errorMessage != null) {
            String messageBundle = FacesContext.getCurrentInstance().getApplication().getMessageBundle();
            Locale locale = FacesContext.getCurrentInstance().getViewRoot().getLocale();
            FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR,
                    Utils.getMessageResourceString(messageBundle, errorMessage, null, locale), null);
            fc.addMessage("scanMessage", facesMessage);
            return false;
        }

        // The found ID is null when no item record exists but the ragged-item check passed.
        session.setAttribute(FOUND_UNIQUEITEM_ID, verifResult != null ? verifResult.getID() : null);
        return true;
    }

    /**
     * Calls the primary or secondary server lookup chosen by the configuration and maps any
     * exception to Long.MIN_VALUE, which callers report as the unexpected error. The secondary
     * lookup uses neither seq nor foundConfiguration.
     */
    private static long IDCodeAlreadyExists(ProxyAppServer proxyAppServer,
            String primaryID,
            long plantID,
            long sampleStdGrpID,
            UniqueIdConfiguration foundConfiguration, 
            boolean seq, long customerID) {
        if (foundConfiguration.isPrimaryID()) {
            try {
                return proxyAppServer.getPWBMgr().existsUniqueResidentialItemForIDcode(primaryID,
                        plantID, sampleStdGrpID, seq, customerID, foundConfiguration);
            } catch (Exception e) {
                return Long.MIN_VALUE;
            }
        } else {
            try {
                return proxyAppServer.getPWBMgr().existsSecondaryUniqueResidentialItemForIDcode(primaryID,
                        plantID, sampleStdGrpID, customerID);
            } catch (Exception e) {
                return Long.MIN_VALUE;
            }
        }
    }

    /**
     * DTO-returning overload used by the out-of-circulation check; exceptions propagate to that
     * caller's catch, and the secondary lookup ignores seq.
     */
    private static DTOUniqueResidentialItemWeb IDCodeAlreadyExists(ProxyAppServer proxyAppServer,
            String primaryID,
            long customerID,
            boolean primary, boolean seq) throws Exception {
        if (primary) {
            return proxyAppServer.getPWBMgr().existsUniqueResidentialItemForIDcode(primaryID, customerID, seq);
        } else {
            return proxyAppServer.getPWBMgr().existsSecondaryUniqueResidentialItemForIDcode(primaryID, customerID);
        }
    }

    /**
     * Public entry that fills the session keys and customerActivitiesBUs, discarding the returned
     * list.
     */
    public static void getUniqueIdConfigurations() {
        loadUniqueIdConfigurations();
    }

    /**
     * Resolves the customer's configurations in up to two attempts and stores them, with the
     * derived format, in the session. The first attempt, for customers whose webPortalLabels is 2,
     * queries primary-ID configurations of the customer's activities business units. If that finds
     * nothing, the second attempt filters by the plant of a single business unit. That unit is the
     * label printer's when webPortalLabels is not 2 and a printer is set, otherwise the default
     * BU.
     */
    private static ArrayList<BusinessUnit> loadUniqueIdConfigurations() {
        ExternalContext extContext = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) extContext.getRequest();
        ServletContext sCtx = (ServletContext) extContext.getContext();
        ProxyAppServer proxyAppServer = (ProxyAppServer) sCtx.getAttribute("KEY_PROXYAPPSERVER");

        HttpSession session = request.getSession();
        Customer customer = (Customer) session.getAttribute("customer");

        FacesContext facesContext = FacesContext.getCurrentInstance();
        ArrayList<UniqueIdConfiguration> list = null;
        ArrayList<BusinessUnit> activitiesBUs = null;
        BusinessUnit buForItems = null;

        //very first attempt looking for ids 
        try {
            if (customer.getCustomerResidentialSettings().getWebPortalLabels() == 2) {
                //look for customer's activites BUs
                activitiesBUs = proxyAppServer.getCustomerMgr().getCustomerActivitiesBUsForResidential(customer.getID());
                if (activitiesBUs != null && activitiesBUs.size() > 0) {
                    SelectionCriteria sc = new SelectionCriteria();
                    sc.addCondition("packageType", 1, 5, 9);
                    sc.addCondition("customerActivitiesBUs", 1, activitiesBUs, 9);
                    sc.addCondition("primaryID", 1, true, 9);
                    list = proxyAppServer.getConfigurationMgr().getAllUniqueIdConfigurations(sc);
                }
            }
        } catch (Exception e) {
            // A failure in the first attempt is also shown to the user under scanMessage, and
            // control still falls through to the second attempt.
            Logger.log("", e);
            FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_FATAL, e.getMessage(), null);
            facesContext.addMessage("scanMessage", facesMessage);
        }

        if (list == null || list.size() == 0) {
            // client doesn't have any ids, we search for BU of ids which is attached to default labelPrinter
            try {
                if (customer.getCustomerResidentialSettings().getWebPortalLabels() != 2
                        && customer.getCustomerResidentialSettings().getLabelPrinter() != null) {
                    buForItems = proxyAppServer.getCustomerMgr().getProcessingBUFOrWebLabelPrinter(customer.getCustomerResidentialSettings().getLabelPrinter().getPlant().getID(), customer.getID());
                }
                //if no label printer or not found bu with default label printer
                if (buForItems == null) {
                    buForItems = customer.getDefaultBU();
                }
                // The fallback replaces any activities list from the first attempt with the single
                // chosen unit, so during label assignment only configurations whose business unit
                // equals it count as in range.
                activitiesBUs = new ArrayList<BusinessUnit>();
                activitiesBUs.add(buForItems);

                SelectionCriteria sc = new SelectionCriteria();
                sc.addCondition("packageType", 1, 5, 9);
                sc.addCondition("bu_plantID", 1, buForItems.getPlant().getID(), 9);
                // The primary-ID filter applies only for customers whose webPortalLabels is 2, as
                // in the first attempt.
                if (customer.getCustomerResidentialSettings().getWebPortalLabels() == 2) {
                    sc.addCondition("primaryID", 1, true, 9);
                }
                list = proxyAppServer.getConfigurationMgr().getAllUniqueIdConfigurations(sc);
            } catch (Exception e) {
                // A failure here is only logged; list keeps its value from the first attempt,
                // which is null or empty.
                MainServlet.LogInfo("Get unique id configurations :", e);
            }
        }
        session.setAttribute(CONFIGURATION_KEY, list);
        // Format is the maximum over all configurations and never below 1: formats 1, 3 and 2 give
        // 3, and a null or empty list gives 1.
        int format = 1;
        if (list != null) {
            for (UniqueIdConfiguration uiConf : list) {
                if (format < uiConf.getFormat()) {
                    format = uiConf.getFormat();
                }
            }
        }
        session.setAttribute(FORMAT_KEY, format);
        // activitiesBUs may be null or empty here when both lookups came up short.
        customerActivitiesBUs = activitiesBUs;
        return activitiesBUs;
    }
}
