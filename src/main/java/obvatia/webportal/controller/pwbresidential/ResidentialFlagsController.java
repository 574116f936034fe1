package obvatia.webportal.controller.pwbresidential;

import java.io.Serializable;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Flags of the residential garment that was scanned last: which garment, by which ID code, and whether flags may be added.
 */
@Named
@ViewScoped
public class ResidentialFlagsController implements Serializable {
	private static final long serialVersionUID = 1L;
	private long uniqueItemID;
	private String scannedID;
	private boolean addButtonActive;

	public void initialize(long uniqueItemID, String scannedID) {
		this.uniqueItemID = uniqueItemID;
		this.scannedID = scannedID;
	}

	public long getUniqueItemID() {
		return uniqueItemID;
	}

	public String getScannedID() {
		return scannedID;
	}

	public boolean isAddButtonActive() {
		return addButtonActive;
	}

	public void setAddButtonActive(boolean addButtonActive) {
		this.addButtonActive = addButtonActive;
	}
}
