package obvatia.webportal.util;

/**
 * A select item shown with a style class, e.g. the sizes proposed for a wearer.
 */
public class HighlightedAbsSelectItem extends AbsSelectItem {
	private String styleClass;

	public HighlightedAbsSelectItem(String styleClass, long persistentObjectId, Object value, String label) {
		super(persistentObjectId, value, label);
		this.styleClass = styleClass;
	}

	public String getStyleClass() {
		return styleClass;
	}
}
