package obvatia.webportal.util;

/**
 * The Class Constants.
 */
public class Constants {
	
	/** The Constant NO_RECORDS_REPORT. */
	public static  int NO_RECORDS_REPORT = 1000;
	
	/** The Constant NO_RECORDS_PAGE. */
	public static  final int NO_RECORDS_PAGE = 1000;
	
	/** The Constant BI_CONTENT_HEIGHT. */
	public static int BI_CONTENT_HEIGHT = 10000;
	
	public final static String KEY_SELECTED_OBJECT = "selectedObject";
	
	/** The key proxyappserver. */
	public final static String KEY_PROXYAPPSERVER = "KEY_PROXYAPPSERVER";
	
	/** The key invalidversion. */
	public final static String KEY_INVALIDVERSION = "invalidVersionFound";
	
	/** The key version. */
	public final static String KEY_VERSION = "version";
	
	/** The key version full. */
	public final static String KEY_VERSION_FULL = "versionFull";
	
	/** The Constant KEY_COMMUNICATION_OK. */
	public final static String KEY_COMMUNICATION_OK = "communication_with_ABS_server_is_ok";
	
	/** The key current businessunit. */
	public final static String KEY_CURRENT_BUSINESSUNIT = "businessUnit";
	
	/** The Constant KEY_WEB_SERVER_PLANT. */
	public final static String KEY_WEB_SERVER_PLANT = "web_server_plant";
	
	/** The key database code. */
	public final static String KEY_DATABASE_CODE = "dbcode";
	
	/** The key workstation. */
	public final static String KEY_WORKSTATION = "workstation";
	
	public final static String KEY_WEB_WEARER_PRICES_REPORT = "WEBWEARERPRICESREPORT";
	
	public final static String KEY_WEB_LINEN_ASSISTANT_WEEK_REPORT = "WEBLINENASSISTANTWEEKREPORT";
	
	public final static String KEY_ONE_TIME_CHARGE_MODULE = "ONETIMECHARGE";
	
	public final static String KEY_SHOWEXPECTEDFULFILLMENT = "SHOWEXPECTEDFULFILLMENT";
	
	public final static String KEY_REPAIRFRONTBACKCOLOR = "REPAIRFRONTBACKCOLOR";
	
	public final static String KEY_DELOBSOLETEINTERNETORDERS = "DELOBSOLETEINTERNETORDERS";
	
	/** The Constant ISDEMOLOGIN. */
	public final static String ISDEMOLOGIN = "isdemologin";	
	
	/** The Constant KEY_WEBUSER. */
	public final static String KEY_WEBUSER = "webuser";	
	
	/** The Constant KEY_CURRENT_LOCALE. */
	public final static String KEY_CURRENT_LOCALE = "customerLanguage";
	
	/** The Constant KEY_CUSTOMER. */
	public final static String KEY_CUSTOMER = "customer";
	
	/** The Constant KEY_CUSTOMER_WEARER. */
	public final static String KEY_CUSTOMER_WEARER = "customerWearer";
	
	public final static String KEY_CUSTOMERS ="customers";
	
	/** The Constant KEY_FLAGS. */
	public final static String KEY_FLAGS = "flags";
	
	/** The Constant KEY_WEBUSERSESSION_ID. */
	public final static String KEY_WEBUSERSESSION_ID = "webUserSessionId";
	
	/** The Constant LAST_WEBMENUDIALOG_ID. */
	public final static String LAST_WEBMENUDIALOG_ID = "lastWebUserDialogId";
	
	/** The Constant LAST_WEBMENUDIALOG_CODE. */
	public final static String LAST_WEBMENUDIALOG_CODE ="lastWebUserDialogCode";	
	
	/** The Constant LAST_BI_URL. */
	public final static String LAST_BI_URL = "lastBiUrl";
	
	/** The Constant KEY_ALL_WEBMENUGROUPS. */
	public final static String KEY_ALL_WEBMENUGROUPS ="allWebMenuGroups";	
	
	/** The Constant KEY_PLANT. */
	public final static String KEY_PLANT = "plant";
	
	
	/**This variable is used to determine whether to show the repair pointer or the regular 'select all, de-select all' etc buttons**/
	public static final String KEY_SHOW_REPAIR_POINTER = "showRepairPointer";
	
	/** The key web user msg login. */
	public final static String KEY_WEB_USER_MSG_LOGIN = "welcomeMessageWebUser";	
	
	/** The key plant msg login. */
	public final static String KEY_PLANT_MSG_LOGIN = "welcomeMessagePlant";
	
	/** The Constant KEY_DELIVERY_POLICY. */
	public final static String KEY_DELIVERY_POLICY = "deliverypolicy";
			
	/** The Constant KEY_CUSTOMER_LOCALE. */
	public final static String KEY_CUSTOMER_LOCALE = "customerlocale";
	
	/** The Constant KEY_COUNTORDER_MODEL. */
	public final static String KEY_COUNTORDER_MODEL = "countordermodel";	
	
	/** The Constant KEY_CUSTOMER_INVOICE_APPENDIXES. */
	public final static String KEY_CUSTOMER_INVOICE_APPENDIXES = "CUSTOMER_INVOICE_APPENDIXES";	
	
	/** The Constant KEY_DEPARTMENTS. */
	public final static String KEY_DEPARTMENTS = "departments";		
	
	/** The Constant KEY_ALL_DEPARTMENTS. */
	public final static String KEY_ALL_DEPARTMENTS = "allDepartments";
	
	/** The Constant KEY_VISIBLE_DIALOGS. */
	public final static String KEY_VISIBLE_DIALOGS = "visibleDialogs";
	
	/** The Constant KEY_COMPANYSHORTNAME. */
	public final static String KEY_COMPANYSHORTNAME = "COMPANYNAME";
	
	/** The Constant KEY_ACCESSIBLE_PAGES. */
	public final static String KEY_ACCESSIBLE_PAGES = "accessiblePages";
	
	/** The Constant KEY_AUTH_KEY. */
	public final static String KEY_AUTH_KEY = "authKey";
	
	/** The Constant KEY_BUDGET_CONTROL_REALLOC. */
	public final static String KEY_BUDGET_CONTROL_REALLOC = "budgetcontrolrealloc";
	
	/** The Constant KEY_PATIENT_DAYS_WEEKLY. */
	public final static String KEY_PATIENT_DAYS_WEEKLY = "usepatientdaysweekly";
	
	/** The Constant KEY_BUDGET_WEEKLY. */
	public final static String KEY_BUDGET_WEEKLY = "usebudgetweekly";
	
	/** The Constant KEY_MONTH_DEFINITION. */
	public final static String KEY_MONTH_DEFINITION = "usemonthdefinition";
	
	/** The Constant KEY_BUDGET_CONTROL. */
	public final static String KEY_BUDGET_CONTROL = "budgetcontrol";
	
	/** The Constant KEY_WEARER_GARMENTS_BUDGET. */
	public final static String KEY_WEARER_GARMENTS_BUDGET = "wearerGarmentsBudget";
	
	/** The Constant KEY_WEBPRODUCTSMONTHLYUSAGE. */
	public final static String KEY_WEBPRODUCTSMONTHLYUSAGE = "webproductsmonthlyusage";
	
	/** The Constant KEY_LATE_WEBORDER_ERROR_MSG. */
	public final static String KEY_LATE_WEBORDER_ERROR_MSG = "lateWebOrderErrorMsg";
	
	/** The Constant KEY_LATE_WEBORDER_WARNING. */
	public final static String KEY_LATE_WEBORDER_WARNING = "lateWebOrderWarning";
	
	/** The Constant KEY_MINMAXQTYTODELIVER. */
	public final static String KEY_MINMAXQTYTODELIVER = "MINMAXQTYTODELIVER";
	
	/** The Constant KEY_STANDARDINVENTORIES. */
	public final static String KEY_STANDARDINVENTORIES = "stdinventories";
	
	/** The Constant KEY_WEBMAXORDERWARNING. */
	public final static String KEY_WEBMAXORDERWARNING = "WEBMAXORDERWARNING";
	
	/** The Constant KEY_WEBSCANRESIDENTIAL. */
	public final static String KEY_WEBSCANRESIDENTIAL = "WEBSCANRESIDENTIAL";
	
	/** The Constant KEY_WEARERFUNCTIONWEBPORTAL. */
	public final static String KEY_WEARERFUNCTIONWEBPORTAL = "WEARERFUNCTIONWEBPORTAL";
	
	/** The Constant KEY_WEARER. */
	public final static String KEY_WEARER = "wearer";
	
	/** The Constant KEY_WEARER_EMPLOYMENT. */
	public final static String KEY_WEARER_EMPLOYMENT = "wearerEmployment";
	
	/** The Constant KEY_PATIENT_DAYS. */
	public final static String KEY_PATIENT_DAYS = "days";
	
	/** The Constant BACK_BUTTON. */
	public final static String BACK_BUTTON = "back_button";
	
	/** The Constant DEBUG. */
	public final static int DEBUG = 1;
	
	/** The Constant KEY_ISWEARERPORTAL. */
	public final static String KEY_ISWEARERPORTAL ="KEY_ISWEARERPORTAL";	
	
	/** The Constant CASE_LOGGEDOFF. */
	public final static String CASE_LOGGEDOFF ="loggedoff";
	
	/** The Constant CASE_CUSTOMERSELECTION. */
	public final static String CASE_CUSTOMERSELECTION = "customerselection";
	
	/** The Constant CASE_DASHBOARD. */
	public final static String CASE_DASHBOARD = "dashboard";
	
}
