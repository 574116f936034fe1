package obvatia.webportal.interceptors;

import obvatia.bl.applicationaccess.WebUserSearchSettings;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSUtil;
import obvatia.webportal.annotations.SaveProperty;
import obvatia.webportal.annotations.SaveValuesIntercepted;
import obvatia.webportal.model.AbstractBean;
import obvatia.webportal.model.PickListModel;
import obvatia.webportal.model.search.SearchCriteriaWebModel;
import obvatia.webportal.util.AbsSelectItem;
import obvatia.webportal.util.Utils;
import obvatia.webportal.util.WEBUtilities;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.interceptor.AroundInvoke;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;
import javax.servlet.ServletContext;

import org.omnifaces.util.Faces;

@Interceptor
@SaveValuesIntercepted
public class SaveValuesInterceptor implements Serializable {
	
	//Method names for buttons that execute search 
	private static final String SUBMIT_METHOD_NAME = "submitReport";
	private static final String SEARCH_METHOD_NAME = "searchAction";
	
	@AroundInvoke
	public Object beanMethodCalled(InvocationContext ic) throws Exception {
		
		//1 - Check method called on the bean...
		Method calledMethod = ic.getMethod();
		
		//...if it is a submit or search method, store the annotated values first
		if (isSubmitMethod(calledMethod))
			doForSubmitMethod(ic);
		
		return ic.proceed();
		
	}

	/**
	 * Find all fields holding an AbstractBean, the class that holds the values that will be stored in DB
	 * @param ic the invocation context of the method called
	 * @throws IllegalAccessException if cannot access fields in bean
	 * @throws IllegalArgumentException if target bean not valid
	 */
	private void doForSubmitMethod(InvocationContext ic) throws IllegalAccessException, SecurityException, IllegalArgumentException {
		//Retrieve the fields declared in the ancestor view bean class 
		Field[] declaredFieldsInActionClass = ic.getTarget().getClass().getSuperclass().getDeclaredFields();
		
		findFormFields(declaredFieldsInActionClass,ic);
		
	}
	
	private boolean isSubmitMethod(Method calledMethod){
		return calledMethod.getName().equals(SUBMIT_METHOD_NAME) || calledMethod.getName().equals(SEARCH_METHOD_NAME);
	}
	
	private void findFormFields(Field[] declaredFieldsInActionClass, InvocationContext ic) throws IllegalArgumentException, SecurityException, IllegalAccessException {
		List<WebUserSearchSettings> searchObjectsToBeStored = new ArrayList<WebUserSearchSettings>();
			
		for (Field fieldInActionClass:declaredFieldsInActionClass){
			
			//Get field value
			boolean accessible = fieldInActionClass.isAccessible();
			
			try{
				
				//Get field value...
				fieldInActionClass.setAccessible(true);
			
				//...if value is an instance of AbstractBean, ask for all properties that have the annotation, and related values to store
				if ( fieldInActionClass.get(ic.getTarget()) instanceof AbstractBean){
					searchObjectsToBeStored.addAll(getAnnotatedAttibutes(fieldInActionClass.get(ic.getTarget()).getClass(),fieldInActionClass.get(ic.getTarget())));
				}
			
			} finally {
				fieldInActionClass.setAccessible(accessible);
			}
			
		}
		storeAllSearchCriteria(searchObjectsToBeStored);
	}

	private void storeAllSearchCriteria(List<WebUserSearchSettings> searchObjectsToBeStored) {
		try {
			ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
			ServletContext servletContext = (ServletContext) context.getContext();
			ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("KEY_PROXYAPPSERVER");
			
			proxyAppServer.getApplicationAccessMgr().saveWebUserSearchSettings(searchObjectsToBeStored);
		} catch (ServerArchipelException e) {
			WEBUtilities.handleException(e.getMessage(), e, Faces.getContext());

		}
	}
	

	private List<WebUserSearchSettings> getAnnotatedAttibutes(Class<?> beanClass, Object bean) {
		//hold property and his value
		List<WebUserSearchSettings> annotatedFieldValues = new ArrayList<WebUserSearchSettings>();
		
		if (beanClass.getSuperclass()!=null)
			//have to analize superclass attribute first
			annotatedFieldValues.addAll(getAnnotatedAttibutes(beanClass.getSuperclass(), bean));
		
		//Taking all bean class property, even private modifier attributes (declared ones on current class)
		Field[] allFields = beanClass.getDeclaredFields();
		
		//Check if field have SaveProperty annotation
		for(Field f: allFields){
			if (f.isAnnotationPresent(SaveProperty.class)){
				annotatedFieldValues.addAll(getValuesToBeStoredForAnnotatedField(f,bean,beanClass));
			}
		}	
		return annotatedFieldValues;
	}
	
	private List<WebUserSearchSettings> getValuesToBeStoredForAnnotatedField(Field f,Object bean,Class<?> beanClass){
		
		List<WebUserSearchSettings> annotatedFieldValues = new ArrayList<WebUserSearchSettings>();
		
		//take the field saved in bean object 
		Object value = getSearchCriteriaModelFieldValue(f, bean);
		if (value!=null){
			//if field is SearchCriteria Model type, so it is the envelope class on a search criteria for a single attribute, ask for all value to be stored for a custom search
			if (value instanceof SearchCriteriaWebModel){
				SearchCriteriaWebModel<?> searchCriteriaValue = (SearchCriteriaWebModel<?>)value;
				annotatedFieldValues.addAll(createWebUserSearchSettings(beanClass.getName(),f.getName(),searchCriteriaValue));
			} else {
				//in any other cases prepare for the properties to be stored
				annotatedFieldValues.add(createWebUserSearchSettings(bean,f,value));
			}
		}
		
		return annotatedFieldValues;
		
	}

	private  WebUserSearchSettings createWebUserSearchSettings(Object bean, Field f,Object value) {
		WebUserSearchSettings searchSettings =  new WebUserSearchSettings();
		//I want to take name of the view used (not the controller), so I have to retrieve super class name
		searchSettings.setPage(bean.getClass().getSuperclass().getName());
		searchSettings.setProperty(f.getName());
		searchSettings.setValue(convertFromObjectToString(f,value));
		searchSettings.setWebUser(Utils.getCurrentWebUser());
		
		return searchSettings;
	}

	//Convert common object to string, how to behavior in case of date or PickListModel object
	private String convertFromObjectToString(Field f,Object value) {
		if(f.getType().equals(Date.class)){
			
			Date v = (Date) value;
			Timestamp tt = null;
			if(value!=null)
				tt = new Timestamp(v.getTime());
			return String.valueOf(ABSUtil.fromTimestampToLong(tt));
			
		}
		if (f.getType().equals(PickListModel.class)){
			PickListModel pickListModel = (PickListModel) value;
			if (pickListModel!=null)
				return fromPickListModelToString(pickListModel);
		}
		
		return String.valueOf(value);
	}
	

	private String fromPickListModelToString(PickListModel pickListModel) {
	
		//create a list of persitent object selected...
		List<AbsSelectItem> targetList = pickListModel.getDualListModel().getTarget();
		
		//...convert in a comma separated String of persistent objects id
		String targetValue= "";
		if (targetList!=null){
			targetValue = targetList.stream()
									.map( i -> i.getPersistentObjectId())
								.map(String::valueOf)
								.collect(Collectors.joining(","));
		}
		
		return targetValue;
	}

	private Object getSearchCriteriaModelFieldValue(Field f, Object bean) {
		boolean accessible = f.isAccessible();
		try{
			//Hold field, SearchCriteria Model Field...
			f.setAccessible(true);
			
			//Get the value from bean object
			return Utils.runGetter(bean.getClass().getSuperclass(), f, bean);
		} finally{
			f.setAccessible(accessible);
		}
	}


	private  List<WebUserSearchSettings> createWebUserSearchSettings(String page,String property,SearchCriteriaWebModel<?> searchCriteriaValue) {

		int searchFor = searchCriteriaValue.getSearchFor();
		int searchType = searchCriteriaValue.getSearchType();
		int filterType = searchCriteriaValue.getFilterType();
		int filterOn = searchCriteriaValue.getFilterOn();
		String value = searchCriteriaValue.getValue();
		Date searchDate = searchCriteriaValue.getSearchDate();
		Date searchFilterDate = searchCriteriaValue.getSearchFilterDate();
		PickListModel<?> pickListModel = searchCriteriaValue.getFilterPickListModel();
		
		List<WebUserSearchSettings> propertiesToBeSaved =  new ArrayList< WebUserSearchSettings>();
		
		
		WebUserSearchSettings searchSettings =  new WebUserSearchSettings();
		searchSettings.setWebUser(Utils.getCurrentWebUser());
		searchSettings.setPage(page);
		searchSettings.setProperty(property+"searchFor");
		searchSettings.setValue(String.valueOf(searchFor));
		
		propertiesToBeSaved.add(searchSettings);
		
		searchSettings = new WebUserSearchSettings();
		searchSettings.setWebUser(Utils.getCurrentWebUser());
		searchSettings.setPage(page);
		searchSettings.setProperty(property+"searchType");
		searchSettings.setValue(String.valueOf(searchType));
		
		propertiesToBeSaved.add(searchSettings);
		
		searchSettings = new WebUserSearchSettings();
		searchSettings.setWebUser(Utils.getCurrentWebUser());
		searchSettings.setPage(page);
		searchSettings.setProperty(property+"filterType");
		searchSettings.setValue(String.valueOf(filterType));
		
		propertiesToBeSaved.add(searchSettings);
		
		searchSettings = new WebUserSearchSettings();
		searchSettings.setWebUser(Utils.getCurrentWebUser());
		searchSettings.setPage(page);
		searchSettings.setProperty(property+"filterOn");
		searchSettings.setValue(String.valueOf(filterOn));
		
		propertiesToBeSaved.add(searchSettings);
		
		searchSettings = new WebUserSearchSettings();
		searchSettings.setWebUser(Utils.getCurrentWebUser());
		searchSettings.setPage(page);
		searchSettings.setProperty(property+"value");
		searchSettings.setValue(value);
		
		propertiesToBeSaved.add(searchSettings);
		
		
		//If some date was searched, so store that date
		if (searchDate!=null){
			searchSettings = new WebUserSearchSettings();
			searchSettings.setWebUser(Utils.getCurrentWebUser());
			searchSettings.setPage(page);
			searchSettings.setProperty(property+"searchDate");
			searchSettings.setValue(String.valueOf(searchDate.getTime()));
			
			propertiesToBeSaved.add(searchSettings);
		}
		
		
		if (searchFilterDate!=null){
			searchSettings = new WebUserSearchSettings();
			searchSettings.setWebUser(Utils.getCurrentWebUser());
			searchSettings.setPage(page);
			searchSettings.setProperty(property+"searchFilterDate");
			searchSettings.setValue(String.valueOf(searchFilterDate.getTime()));
			
			propertiesToBeSaved.add(searchSettings);
		}
		
		if (pickListModel!=null){
			searchSettings = new WebUserSearchSettings();
			searchSettings.setWebUser(Utils.getCurrentWebUser());
			searchSettings.setPage(page);
			searchSettings.setProperty(property+"filterPickListModel");
			
			searchSettings.setValue(fromPickListModelToString(pickListModel));
			
			
			propertiesToBeSaved.add(searchSettings);
		}
		
		return propertiesToBeSaved;
		
	}

	
}
