package obvatia.webportal.util;

import javax.faces.model.SelectItem;

/**
 * A select item that remembers the ID of the persistent object it stands for.
 */
public class AbsSelectItem extends SelectItem {
	private Long persistentObjectId;

	public AbsSelectItem(Long persistentObjectId, Object value, String label) {
		super(value, label);
		this.persistentObjectId = persistentObjectId;
	}

	public Long getPersistentObjectId() {
		return persistentObjectId;
	}
}
