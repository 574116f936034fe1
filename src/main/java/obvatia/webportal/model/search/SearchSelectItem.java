package obvatia.webportal.model.search;

import javax.faces.model.SelectItem;

/**
 * A "search for" option; its type tells which operators apply (1 text, 2 date, 3 number, 8 pick list).
 */
public class SearchSelectItem extends SelectItem {
	private int type;

	public SearchSelectItem(int value, String label, int type) {
		super(value, label);
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
