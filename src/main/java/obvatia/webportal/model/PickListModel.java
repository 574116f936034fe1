/*
 * Keeps every offered object as a select item in allItems and rebuilds the pick list from it on
 * initialize or resetSelection, with everything in the source and nothing in the target.
 * isAllSelected decides whether the choice means everything, and the report helpers turn that into
 * parameters for the report engine. Listeners added with addPropertyChangeListener hear of a
 * change only when selectionChanged is called, which resetSelection does itself.
 */
package obvatia.webportal.model;

import obvatia.bl.MLObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.webportal.util.AbsSelectItem;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.primefaces.model.DualListModel;

/**
 * Pick list of persistent objects: the source holds what can be chosen, the target what was chosen.
 * An empty target (or, with defaultAll, an empty source) means "all".
 */
public class PickListModel<T extends PersistentObject> extends AbsSelectItemDualList {
	public static final String ALL = "All";
	/**
	 * The full offer; resetSelection copies it, so moving items in the pick list never changes it.
	 */
	private List<AbsSelectItem> allItems = new ArrayList<>();
	/**
	 * What an empty target means: true treats it as everything chosen.
	 */
	private boolean defaultAll = true;
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public void initialize(List<T> objects) {
		allItems = new ArrayList<>();
		if (objects != null)
			for (T po : objects)
				allItems.add(buildSelectItemFromPo(po, null, null, 0L));
		resetSelection();
	}

	public static AbsSelectItem buildSelectItemFromPo(PersistentObject po, String code, String description, long languageId) {
		if (code == null && description == null) {
			if (po instanceof Customer) {
				code = String.valueOf(((Customer) po).getNumber());
				description = ((Customer) po).getName();
			} else if (po instanceof MLObject) {
				code = ((MLObject) po).getCode();
				description = ((MLObject) po).getStrDescription();
			}
		}
		// Code "D1" with description "Ward" gives "D1 - Ward"; with only one of them, that one
		// alone; with neither, the text "null".
		String label = code == null ? String.valueOf(description) : description == null ? code : code + " - " + description;
		return new AbsSelectItem(po.getID(), po.getID(), label);
	}

	public void resetSelection() {
		setDualListModel(new DualListModel<>(new ArrayList<>(allItems), new ArrayList<>()));
		selectionChanged();
	}

	public void selectionChanged() {
		// With null as the old value the event is always delivered, even when the target did not
		// change.
		changes.firePropertyChange("valueChanged", null, getDualListModel().getTarget());
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public boolean isAllSelected() {
		// Empty target with defaultAll true gives true; target [A] with source [] gives true;
		// target [A] with source [B] gives false.
		return getDualListModel().getTarget().isEmpty() ? defaultAll : getDualListModel().getSource().isEmpty();
	}

	public List<Long> getSelectedIds() {
		return getDualListModel().getTarget().stream().map(AbsSelectItem::getPersistentObjectId).collect(Collectors.toList());
	}

	/** "All" when everything is chosen, else the chosen IDs separated by commas. */
	public String getSelectedDataStr() {
		if (isAllSelected())
			return ALL;
		// Chosen IDs 4 and 9 give "4,9".
		return getSelectedIds().stream().map(String::valueOf).collect(Collectors.joining(","));
	}

	public void fillReportParameters(ReportEngineNew ren, String allParameter, String listParameter) {
		boolean all = isAllSelected();
		ren.setParameter(allParameter, String.valueOf(all));
		// When everything is chosen the list parameter is an empty string.
		ren.setParameter(listParameter, all ? "" : getSelectedDataStr());
	}

	/** As fillReportParameters, with "-1" in an empty list so the report always gets a value. */
	public void fillReportParametersAddDummyParameter(ReportEngineNew ren, String allParameter, String listParameter) {
		boolean all = isAllSelected();
		ren.setParameter(allParameter, String.valueOf(all));
		// With defaultAll false and an empty target, isAllSelected is false and the ID list is
		// empty, so "-1" is sent as well.
		ren.setParameter(listParameter, all || getSelectedIds().isEmpty() ? "-1" : getSelectedDataStr());
	}

	/**
	 * Affects only later isAllSelected calls; no change event is fired.
	 */
	public void setDefaultAll(boolean defaultAll) {
		this.defaultAll = defaultAll;
	}
}
