/* Stand-in for the application server's kinds of web portal events. */
package obvatia.bl.applicationaccess;

public enum WebEventType {
    LOGIN(false), LOGOFF(false), SESSION_TIMEOUT(false), SELECT_CUSTOMER(false), SELECT_FROM_MENU(true),
    SUBMIT_REPORT(true), SAVE_DATA(true), CONFIRM_STOCK_COUNT(true), REVOKE_CONFIRMATION(true),
    PLANNED_DATA_ENTRY(true), INVENTORY_ADD(true), INVENTORY_EDIT(true), CHECKPOINT_SCAN(true);

    private final boolean dialogRelated;

    WebEventType(boolean dialogRelated) { this.dialogRelated = dialogRelated; }

    public boolean isDialogRelatedWebPortalEvent() { return dialogRelated; }
}
