/*
 * Holds the state of a view-scoped checkpoint scan page: the scanned ID, the garment found for it,
 * a validity state code, three take-out description texts and a list of item flags. The bean only
 * stores these values; it loads and checks nothing itself.
 */
package obvatia.webportal.model.pwbresidential;

import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;

import java.io.Serializable;
import java.util.ArrayList;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

@Named
@ViewScoped
public class CheckPointScanForm implements Serializable {
    /**
     * Null until the page sets it.
     */
    private DTOUniqueResidentialItemWeb currentGarment;
    private String scanID;
    /**
     * An int state that defaults to 0 until set.
     */
    private int validIdCodeState;
    private String takeOutClientName;
    private String takeOutFinishingMethod;
    private String takeOutProductDesc;
    /**
     * A raw list, so its element type is not checked when it is read or written.
     */
    private ArrayList uniqueItemFlags;

    public DTOUniqueResidentialItemWeb getCurrentGarment() {
        return currentGarment;
    }

    public void setCurrentGarment(DTOUniqueResidentialItemWeb currentGarment) {
        this.currentGarment = currentGarment;
    }

    public String getScanID() {
        return scanID;
    }

    public void setScanID(String scanID) {
        this.scanID = scanID;
    }

    public int getValidIdCodeState() {
        return validIdCodeState;
    }

    public void setValidIdCodeState(int validIdCodeState) {
        this.validIdCodeState = validIdCodeState;
    }

    public String getTakeOutClientName() {
        return takeOutClientName;
    }

    public void setTakeOutClientName(String takeOutClientName) {
        this.takeOutClientName = takeOutClientName;
    }

    public String getTakeOutFinishingMethod() {
        return takeOutFinishingMethod;
    }

    public void setTakeOutFinishingMethod(String takeOutFinishingMethod) {
        this.takeOutFinishingMethod = takeOutFinishingMethod;
    }

    public String getTakeOutProductDesc() {
        return takeOutProductDesc;
    }

    public void setTakeOutProductDesc(String takeOutProductDesc) {
        this.takeOutProductDesc = takeOutProductDesc;
    }

    public ArrayList getUniqueItemFlags() {
        return uniqueItemFlags;
    }

    public void setUniqueItemFlags(ArrayList uniqueItemFlags) {
        this.uniqueItemFlags = uniqueItemFlags;
    }

}
