/*
 * Base of list forms: the container calls initGenericForm once after injection, which hands over
 * to the subclass's initSearchModel. Subclasses also supply the export file name and title, while
 * the selected row, empty-data label and report-icon flag are plain view properties.
 */
package obvatia.webportal.model;

import javax.annotation.PostConstruct;

/**
 * Base of the list forms: the selected row, the label shown when there is no data, export names.
 */
public abstract class GenericForm<T> extends AbstractBean {
	private T selectedObject;
	private String noDataLabel = "";
	private boolean printReportIcon;

	@PostConstruct
	public void initGenericForm() {
		// Because it runs after injection, initSearchModel can already use injected fields.
		initSearchModel();
	}

	public abstract void initSearchModel();

	public abstract String getExportFilename();

	public abstract String getExportTitle();

	public T getSelectedObject() {
		return selectedObject;
	}

	public void setSelectedObject(T selectedObject) {
		this.selectedObject = selectedObject;
	}

	public String getNoDataLabel() {
		return noDataLabel;
	}

	public void setNoDataLabel(String noDataLabel) {
		this.noDataLabel = noDataLabel;
	}

	public boolean isPrintReportIcon() {
		return printReportIcon;
	}

	public void setPrintReportIcon(boolean printReportIcon) {
		this.printReportIcon = printReportIcon;
	}
}
