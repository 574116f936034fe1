package obvatia.webportal.controller.pwbresidential;

import java.io.Serializable;

import javax.faces.view.ViewScoped;
import javax.inject.Named;

/**
 * Flags of the residential garment that was scanned last: whether flags may be added.
 * The flags themselves come with the scan (CheckPointScanForm).
 */
@Named
@ViewScoped
public class ResidentialFlagsController implements Serializable {
	private boolean addButtonActive;

	/** Called for the garment just scanned; its flags are already in the scan form. */
	public void initialize(long uniqueItemID, String scannedID) {
	}

	public boolean isAddButtonActive() {
		return addButtonActive;
	}

	public void setAddButtonActive(boolean addButtonActive) {
		this.addButtonActive = addButtonActive;
	}
}
