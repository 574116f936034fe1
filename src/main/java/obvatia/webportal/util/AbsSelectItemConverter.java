/*
 * Maps pick-list items to the string of their persistent object ID and back, so every item must be
 * an AbsSelectItem held in the pick list's own model.
 */
package obvatia.webportal.util;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

import org.primefaces.component.picklist.PickList;
import org.primefaces.model.DualListModel;

/**
 * Converts the items of a pick list to the ID of their persistent object and back.
 */
@FacesConverter("absSelectItemConverter")
public class AbsSelectItemConverter implements Converter<Object> {

	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) {
		// The component must be a PickList holding a DualListModel; the source list is searched
		// before the target list, and the first item with an equal ID string wins.
		DualListModel<?> model = (DualListModel<?>) ((PickList) component).getValue();
		for (Object item : model.getSource())
			if (getAsString(context, component, item).equals(value))
				return item;
		for (Object item : model.getTarget())
			if (getAsString(context, component, item).equals(value))
				return item;
		// No item in either list has that ID.
		return null;
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Object value) {
		// A null ID gives the string "null".
		return String.valueOf(((AbsSelectItem) value).getPersistentObjectId());
	}
}
