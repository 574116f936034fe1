package obvatia.webportal.model;

import obvatia.webportal.util.AbsSelectItem;

import java.io.Serializable;
import java.util.ArrayList;

import org.primefaces.model.DualListModel;

/**
 * The source and target lists of a pick list. Kept outside the generic PickListModel so that
 * code holding a raw PickListModel still sees the lists typed as AbsSelectItem.
 */
public class AbsSelectItemDualList implements Serializable {
	private DualListModel<AbsSelectItem> dualListModel = new DualListModel<>(new ArrayList<>(), new ArrayList<>());

	public DualListModel<AbsSelectItem> getDualListModel() {
		return dualListModel;
	}

	public void setDualListModel(DualListModel<AbsSelectItem> dualListModel) {
		this.dualListModel = dualListModel;
	}
}
