/*
 * Interceptor that, once a page bean is constructed and again after its post-construct step, calls
 * by reflection the bean's methods marked with the matching annotation. Each callback proceeds
 * first. It then walks the class hierarchy from the root downward, starting at the superclass of
 * the runtime class, and calls every matching declared method with no arguments.
 */
package obvatia.webportal.interceptors;

import obvatia.webportal.annotations.CalledAtBeanPostConstruct;
import obvatia.webportal.annotations.CalledAtPageBeanInitialization;
import obvatia.webportal.annotations.PageBeanInitialized;
import obvatia.webportal.util.WEBUtilities;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

import javax.annotation.PostConstruct;
import javax.interceptor.AroundConstruct;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;

import org.omnifaces.util.Faces;

@Interceptor
@PageBeanInitialized
public class PageBeanInitializationInterceptor implements Serializable {
	
	@AroundConstruct
    public void beanConstuctorCalled(InvocationContext ic) throws Exception {
		// Proceeding first creates the instance, so that matching methods can be called on it.
		ic.proceed();
		Predicate<Method> callCondition = m -> m.isAnnotationPresent(CalledAtPageBeanInitialization.class);
		callMethodsAtInitialization(
				ic.getTarget(),
				ic.getTarget().getClass().getSuperclass(),
				callCondition);
    }
	
	@PostConstruct
    public void beanPostConstuctorCalled(InvocationContext ic) {
		try {
			ic.proceed();
			Predicate<Method> callCondition = m -> m.isAnnotationPresent(CalledAtBeanPostConstruct.class);
			callMethodsAtInitialization(
					ic.getTarget(),
					ic.getTarget().getClass().getSuperclass(),
					callCondition);
		} catch (Exception ex) {
			WEBUtilities.handleException("Problem calling initialization method", ex, Faces.getContext());
		}
    }
	
	private void callMethodsAtInitialization(Object bean, Class<?> beanClass, Predicate<Method> callCondition) {
		// Recursing before scanning makes ancestors' methods run before those declared in their
		// subclasses.
		if (beanClass.getSuperclass()!=null)
			callMethodsAtInitialization(bean, beanClass.getSuperclass(), callCondition);
		
		Method[] allMethods = beanClass.getDeclaredMethods();
		for (Method m : allMethods) 
			callInitializationMethod(m, bean, callCondition);
	}
	
	private void callInitializationMethod(Method m, Object bean, Predicate<Method> callCondition) {
		if (callCondition.test(m)) {
			// The previous accessibility is saved so that the finally block restores it even when
			// the call fails.
			boolean accessible = m.isAccessible();
			try {
				m.setAccessible(true);
				// A matching method that takes parameters fails here with IllegalArgumentException
				// and is only reported.
				m.invoke(bean, (Object[])null);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
				WEBUtilities.handleException("Problem calling initialization method", ex, Faces.getContext());
			} finally {
				m.setAccessible(accessible);			
			}
		}								
	}
	
}
