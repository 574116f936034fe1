package obvatia.webportal.interceptors;

import obvatia.bl.applicationaccess.WebUserSearchSettings;
import obvatia.bl.customer.WEBUser;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.RestoreValuesIntercepted;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.model.search.SearchCriteriaWebModel;
import obvatia.webportal.util.AbsSelectItem;
import obvatia.webportal.util.WEBUtilities;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.omnifaces.util.Faces;

@Interceptor
@RestoreValuesIntercepted
public class RestoreValuesInterceptor implements Serializable {

	@PostConstruct
	public void beanConstuctorCalled(InvocationContext ic) {
		try {
			ic.proceed();

			List<Field> toBeRestauredFields = parseToBeRestauredFields(ic.getTarget().getClass(), ic.getTarget());

			if (toBeRestauredFields == null || toBeRestauredFields.isEmpty()) {
				return;
			}

			ArrayList<WebUserSearchSettings> searchSettingsForPage = getStoredValuesForPage(ic.getTarget().getClass().getSuperclass().getName());

			if (searchSettingsForPage == null) {
				return;
			}

			toBeRestauredFields.forEach(f -> injectValueInAnnotatedField(f, ic.getTarget(), searchSettingsForPage));

			// after settings have been injected, it is possible that it is
			// required to invoke some actions on bean
			if (ic.getTarget() instanceof AbstractBean)
				((AbstractBean) ic.getTarget()).actionAfterWebUserSettingsInjected();

			// if it is the second entrance of the page, meaning that user has used back button
			// to enter the page, then we have to restore the objects ordering
			if (Faces.getSessionAttribute("back_button") != null)
				toBeRestauredFields.forEach(f -> restoreValueInAnnotatedField(f, ic.getTarget(), searchSettingsForPage));

		} catch (Exception e) {
			WEBUtilities.handleException(e.getMessage(), e, Faces.getContext());
		}
	}

	/**
	 * Collects the fields annotated with SaveProperty from the bean class and
	 * its superclasses.
	 */
	private List<Field> parseToBeRestauredFields(Class<?> beanClass, Object bean) {
		List<Field> saveAnnotatedFields = new ArrayList<>();
		if (beanClass.getSuperclass() != null)
			saveAnnotatedFields.addAll(parseToBeRestauredFields(beanClass.getSuperclass(), bean));

		Field[] allFields = beanClass.getDeclaredFields();
		for (Field f : allFields) {
			if (shouldBeRestaured(f))
				saveAnnotatedFields.add(f);
		}

		return saveAnnotatedFields;
	}

	private boolean shouldBeRestaured(Field f) {

		return f.isAnnotationPresent(SaveProperty.class);
	}

	/**
	 * Injects a value in annotated field of the bean. If field is a primitive
	 * data type, then it injects the value directly,
	 *
	 */
	private void injectValueInAnnotatedField(Field f, Object bean, ArrayList<WebUserSearchSettings> searchSettingsForPage) throws IllegalArgumentException, SecurityException {
		boolean accessible = f.isAccessible();
		try {
			f.setAccessible(true);

			List<WebUserSearchSettings> objectsToBeRestored = findObjectToBeRestored(f, searchSettingsForPage);

			// just return if user has no saved settings
			if (objectsToBeRestored == null)
				return;

			for (WebUserSearchSettings o : objectsToBeRestored) {
				injectValueByType(f, bean, o);
			}

		} catch (SecurityException | IllegalArgumentException | IllegalAccessException e) {
			WEBUtilities.handleException("Problem injecting value into annotated field.", e, Faces.getContext());
		} finally {
			f.setAccessible(accessible);
		}
	}

	private void restoreValueInAnnotatedField(Field f, Object bean, ArrayList<WebUserSearchSettings> searchSettingsForPage) throws IllegalArgumentException, SecurityException {
		boolean accessible = f.isAccessible();
		try {
			f.setAccessible(true);
			List<WebUserSearchSettings> objectsToBeRestored = findObjectToBeRestored(f, searchSettingsForPage);

			// just return if user has no saved settings
			if (objectsToBeRestored == null)
				return;

			for (WebUserSearchSettings o : objectsToBeRestored) {
				restoreValuesPositionsInPickLists(f, bean, o);
			}
		} catch (SecurityException | IllegalArgumentException | IllegalAccessException e) {
			WEBUtilities.handleException("Problem injecting value into annotated field.", e, Faces.getContext());
		} finally {
			f.setAccessible(accessible);
		}
	}

	private void injectValueByType(Field f, Object bean, WebUserSearchSettings objectToBeRestored) throws IllegalAccessException, IllegalArgumentException {

		// SearchCriteriaWebModel class
		if (f.getType().equals(SearchCriteriaWebModel.class)) {
			SearchCriteriaWebModel<?> searchModel = (SearchCriteriaWebModel<?>) f.get(bean);
			injectValuesForSearchCriteriaWebModel(searchModel, f, bean, objectToBeRestored);
		}

		// PRIMITIVE
		// - int
		else if (f.getType().equals(int.class))
			f.setInt(bean, Integer.parseInt(objectToBeRestored.getValue()));

		// - boolean
		else if (f.getType().equals(boolean.class))
			f.setBoolean(bean, Boolean.parseBoolean(objectToBeRestored.getValue()));

		// - long
		else if (f.getType().equals(long.class))
			f.setLong(bean, Long.parseLong(objectToBeRestored.getValue()));

		// - float
		else if (f.getType().equals(float.class))
			f.setFloat(bean, Float.parseFloat(objectToBeRestored.getValue()));

		// - double
		else if (f.getType().equals(double.class))
			f.setDouble(bean, Double.parseDouble(objectToBeRestored.getValue()));

		// - JAVA.UTIL.DATE
		else if (f.getType().equals(Date.class)) {
			long t = Long.parseLong(objectToBeRestored.getValue());
			Timestamp tt = ABSUtil.fromLongToTimestamp(t);
			Date d = null;
			if (tt != null)
				d = new Date(tt.getTime());

			f.set(bean, d);
		}

		// NON-PRIMITIVE
		// - Do not inject PickListModel values, as they need to match the
		// datatable value
		else if (!f.getType().equals(PickListModel.class))
			// listed below are only the fields that are necessary for display
			// not processing
			if (Faces.getSessionAttribute("back_button") != null)
				f.set(bean, objectToBeRestored.getValue());
	}

	/**
	 * Injects values into the search model, creating it if it is null.
	 * Values related to selection and filtering are always injected; values
	 * related to the search bar are injected only when the page is entered
	 * with the back button.
	 */
	private void injectValuesForSearchCriteriaWebModel(SearchCriteriaWebModel<?> searchModel, Field f, Object bean, WebUserSearchSettings objectToBeRestored) throws IllegalAccessException, IllegalArgumentException, NumberFormatException {

		if (searchModel == null) {
			searchModel = new SearchCriteriaWebModel<>();
			f.set(bean, searchModel);
		}

		// these properties are injected always - they are
		// related to current searches
		if (objectToBeRestored.getProperty().contains("searchFor"))
			searchModel.setSearchFor(Integer.parseInt(objectToBeRestored.getValue()));

		if (objectToBeRestored.getProperty().contains("searchType"))
			searchModel.setSearchType(Integer.parseInt(objectToBeRestored.getValue()));

		if (objectToBeRestored.getProperty().contains("filterType"))
			searchModel.setFilterType(Integer.parseInt(objectToBeRestored.getValue()));

		if (objectToBeRestored.getProperty().contains("filterOn"))
			searchModel.setFilterOn(Integer.parseInt(objectToBeRestored.getValue()));

		// inject filter by type DateTime.
		if (Faces.getSessionAttribute("back_button") != null) {

			if (objectToBeRestored.getProperty().contains("value"))
				searchModel.setValue(objectToBeRestored.getValue());

			if (objectToBeRestored.getProperty().contains("searchDate")) {
				long timestamp = Long.parseLong(objectToBeRestored.getValue());
				if (timestamp > 0)
					searchModel.setSearchDate(new Date(timestamp));
			}

			if (objectToBeRestored.getProperty().contains("searchFilterDate")) {
				long timestamp = Long.parseLong(objectToBeRestored.getValue());
				if (timestamp > 0)
					searchModel.setSearchFilterDate(new Date(timestamp));
			}

		}
		/*
		 * Let's wrap up this SearchModel - if values injected correspond to the
		 * entities field name then we have to trigger the search model to
		 * automatically calculate the necessary values.
		 */
		searchModel.changeSearchForOperators(false);
	}

	private void restoreValuesPositionsInPickLists(Field f, Object bean, WebUserSearchSettings objectToBeRestored) throws IllegalAccessException, IllegalArgumentException {
		if (f.getType().equals(PickListModel.class)) {
			restorePickListModel(objectToBeRestored, f, bean);
		} else if (f.getType().equals(SearchCriteriaWebModel.class)) {
			// check if filterPickListModel is selected
			SearchCriteriaWebModel<?> searchModel = (SearchCriteriaWebModel<?>) f.get(bean);
			if (objectToBeRestored.getProperty().contains("filterPickListModel")) {
				String targetList = objectToBeRestored.getValue();
				if (targetList == null || targetList.length() == 0)
					return;
				List<Long> destination = getNewDestinationValuesForPickListModel(targetList);
				setNewValuesToPickListModel(searchModel.getFilterPickListModel(), destination);
			}
		}
	}

	private void restorePickListModel(WebUserSearchSettings objectToBeRestored, Field f, Object bean) throws IllegalArgumentException, IllegalAccessException {
		String targetList = objectToBeRestored.getValue();
		if (targetList == null || targetList.length() == 0)
			return;

		List<Long> destination = getNewDestinationValuesForPickListModel(targetList);
		PickListModel p = (PickListModel) f.get(bean);
		setNewValuesToPickListModel(p, destination);
	}

	/**
	 * Target list is a comma separated list of values to be moved into
	 * destination. Make them a list of Long for easier processing
	 *
	 */
	private List<Long> getNewDestinationValuesForPickListModel(String targetList) {
		List<Long> destination;
		if (!targetList.isEmpty())
			destination = Arrays.asList(targetList.split(",")).stream().map(Long::parseLong).collect(Collectors.toList());
		else
			destination = Collections.emptyList();
		return destination;
	}

	/**
	 * Given new values for destination list, put them in destination list and
	 * leave the remaining in source list for PickListModel.
	 *
	 */
	private void setNewValuesToPickListModel(PickListModel p, List<Long> destination) {
		// select into source list those items that are not matching the result
		List<AbsSelectItem> newSourceList = p.getDualListModel().getSource().stream().filter(i -> !destination.contains(i.getPersistentObjectId())).collect(Collectors.toList());

		List<AbsSelectItem> newDestinationList = p.getDualListModel().getSource().stream().filter(i -> destination.contains(i.getPersistentObjectId())).collect(Collectors.toList());
		p.getDualListModel().setSource(newSourceList);
		p.getDualListModel().setTarget(newDestinationList);
		p.selectionChanged();
	}

	private List<WebUserSearchSettings> findObjectToBeRestored(Field f, ArrayList<WebUserSearchSettings> searchSettingsForPage) {
		if (searchSettingsForPage == null || searchSettingsForPage.isEmpty())
			return Collections.emptyList();

		return searchSettingsForPage.stream().filter(getPredicateToMatchFields(f)).collect(Collectors.toList());
	}

	private Predicate<WebUserSearchSettings> getPredicateToMatchFields(Field f) {
		Predicate<WebUserSearchSettings> isForCurrentSetting = e -> e.getProperty().equals(f.getName())
				|| e.getProperty().equals(f.getName() + "searchFor") || e.getProperty().equals(f.getName() + "searchType")
				|| e.getProperty().equals(f.getName() + "filterOn") || e.getProperty().equals(f.getName() + "filterType")
				|| e.getProperty().equals(f.getName() + "searchDate") || e.getProperty().equals(f.getName() + "searchFilterDate")
				|| e.getProperty().equals(f.getName() + "filterPickListModel") || e.getProperty().equals(f.getName() + "value");
		return isForCurrentSetting;
	}

	/**
	 * Return a list of all WebUserSearchSettings which belong to current page.
	 */
	private ArrayList<WebUserSearchSettings> getStoredValuesForPage(String page) throws ServerArchipelException {

		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();

		HttpServletRequest request = (HttpServletRequest) context.getRequest();

		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
		if (webUser != null && proxyAppServer != null) {
			return proxyAppServer.getApplicationAccessMgr().getSearchSettingsForPage(webUser.getID(), page);
		} else {
			return null;
		}
	}

}
