/*
 * Models a search bar whose operators and filter type follow the options chosen in it. The caller
 * fills the search-for and filter option lists, then calls init, which chooses the first option
 * where none is chosen and builds the operator list. The page calls changeSearchForOperators when
 * the search-for choice changes and changeFilterOnOperators when the filter option changes. Option
 * values must be Integer, because the lookups cast them.
 */
package obvatia.webportal.model.search;

import obvatia.bl.PersistentObject;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.model.SelectItem;

/**
 * The search bar of a list screen: what to search for, how (search type), the value, and a filter
 * that is either a date or a pick list. Operators follow the type of the chosen option:
 * 1 text, 2 date, 3 number, 8 pick list.
 */
public class SearchCriteriaWebModel<T extends PersistentObject> implements Serializable {
	/**
	 * These type codes are what SearchSelectItem.getType returns, and they decide which operators
	 * are offered.
	 */
	public static final int TYPE_TEXT = 1;
	public static final int TYPE_DATE = 2;
	public static final int TYPE_NUMBER = 3;
	public static final int TYPE_PICKLIST = 8;
	/** Search types as the selection criteria take them. */
	public static final int EQUALS = 1;
	/**
	 * Offered only for text options; any other type forces the search type back to EQUALS.
	 */
	public static final int STARTS_WITH = 2;
	public static final int CONTAINS = 3;
	/**
	 * Holds the Integer value of the chosen search-for option, not a list position.
	 */
	private int searchFor;
	private int searchType = EQUALS;
	private int filterType;
	/**
	 * 0 means no filter option is chosen yet; init then takes the first filter option.
	 */
	private int filterOn;
	private String value;
	private Date searchDate;
	private Date searchFilterDate;
	private List<SearchSelectItem> searchForList = new ArrayList<>();
	/**
	 * May mix plain SelectItems with SearchSelectItems; only the latter carry a type.
	 */
	private List<SelectItem> filterOptionsList = new ArrayList<>();
	private List<SelectItem> searchTypeList = new ArrayList<>();
	private PickListModel<T> filterPickListModel = new PickListModel<>();

	/** Chooses the first option when none is chosen yet and sets its operators. */
	public void init() {
		// Keeps a searchFor that matches an option and resets one that matches none, so a stale
		// value from an earlier option list is replaced by the first option.
		if (!searchForList.isEmpty() && findSearchFor() == null)
			searchFor = (Integer) searchForList.get(0).getValue();
		if (!filterOptionsList.isEmpty() && filterOn == 0)
			filterOn = (Integer) filterOptionsList.get(0).getValue();
		// Passing false keeps any value the user already typed.
		changeSearchForOperators(false);
		changeFilterOnOperators();
	}

	private SearchSelectItem findSearchFor() {
		// First match by value; a non-Integer value throws ClassCastException, and a null value
		// throws on unboxing.
		for (SearchSelectItem item : searchForList)
			if (((Integer) item.getValue()) == searchFor)
				return item;
		return null;
	}

	public int getSearchForType() {
		SearchSelectItem item = findSearchFor();
		// With no matching option, text is assumed, so all three operators stay available.
		return item == null ? TYPE_TEXT : item.getType();
	}

	/** Sets the operators that suit the chosen option; with reset, the value is cleared too. */
	public void changeSearchForOperators(boolean reset) {
		searchTypeList = new ArrayList<>();
		searchTypeList.add(new SelectItem(EQUALS, Utils.translate("option.search.equals")));
		// For example, a date option (type 2) gets only EQUALS, and a chosen STARTS_WITH is reset
		// to EQUALS; a text option (type 1) gets EQUALS, STARTS_WITH and CONTAINS.
		if (getSearchForType() == TYPE_TEXT) {
			searchTypeList.add(new SelectItem(STARTS_WITH, Utils.translate("option.search.startswith")));
			searchTypeList.add(new SelectItem(CONTAINS, Utils.translate("option.search.contains")));
		} else {
			searchType = EQUALS;
		}
		// Only a reset clears the text and date values; init's call keeps them.
		if (reset) {
			value = "";
			searchDate = null;
		}
	}

	public void changeFilterOnOperators() {
		// Starts at 1 and stays 1 when the chosen option is a plain SelectItem or no option
		// matches.
		filterType = EQUALS;
		// Every matching SearchSelectItem overwrites filterType, so if values repeat, the last one
		// wins.
		for (SelectItem item : filterOptionsList)
			if (((Integer) item.getValue()) == filterOn && item instanceof SearchSelectItem)
				filterType = ((SearchSelectItem) item).getType();
	}

	public int getSearchFor() {
		return searchFor;
	}

	public void setSearchFor(int searchFor) {
		this.searchFor = searchFor;
	}

	public int getSearchType() {
		return searchType;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	public int getFilterType() {
		return filterType;
	}

	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	public int getFilterOn() {
		return filterOn;
	}

	public void setFilterOn(int filterOn) {
		this.filterOn = filterOn;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Date getSearchDate() {
		return searchDate;
	}

	public void setSearchDate(Date searchDate) {
		this.searchDate = searchDate;
	}

	public Date getSearchFilterDate() {
		return searchFilterDate;
	}

	public void setSearchFilterDate(Date searchFilterDate) {
		this.searchFilterDate = searchFilterDate;
	}

	public List<SearchSelectItem> getSearchForList() {
		return searchForList;
	}

	public void setSearchForList(List<SearchSelectItem> searchForList) {
		this.searchForList = searchForList;
	}

	public List<SelectItem> getFilterOptionsList() {
		return filterOptionsList;
	}

	public void setFilterOptionsList(List<SelectItem> filterOptionsList) {
		this.filterOptionsList = filterOptionsList;
	}

	public List<SelectItem> getSearchTypeList() {
		return searchTypeList;
	}

	public PickListModel<T> getFilterPickListModel() {
		return filterPickListModel;
	}

	public void setFilterPickListModel(PickListModel<T> filterPickListModel) {
		this.filterPickListModel = filterPickListModel;
	}
}
