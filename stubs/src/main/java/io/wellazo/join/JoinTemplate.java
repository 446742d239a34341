package io.wellazo.join;

import io.wellazo.join.annotation.FindOne;
import io.wellazo.join.annotation.JoinProvider;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.util.ReflectionUtils;

/**
 * Stand-in for the maker's framework (stubs/): replaces each property that holds a model with an
 * id by the model that its JoinProvider's FindOne method loads. It goes one level deep.
 */
public class JoinTemplate implements ApplicationContextAware {

    private ApplicationContext applicationContext;

    private Map<Class<?>, Object> providers;

    private final Map<Class<?>, Method> findOneMethods = new HashMap<>();

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    public void joinQuery(Object object) {
        if (object instanceof Collection) {
            ((Collection<?>) object).forEach(this::joinQuery);
            return;
        }
        if (object == null) {
            return;
        }
        BeanWrapper wrapper = new BeanWrapperImpl(object);
        for (PropertyDescriptor property : wrapper.getPropertyDescriptors()) {
            Object provider = providers().get(property.getPropertyType());
            Object reference = provider == null || property.getWriteMethod() == null ? null : wrapper.getPropertyValue(property.getName());
            Object id = reference == null ? null : new BeanWrapperImpl(reference).getPropertyValue("id");
            if (id != null) {
                Method findOne = findOneMethods.get(property.getPropertyType());
                wrapper.setPropertyValue(property.getName(), ReflectionUtils.invokeMethod(findOne, provider, id));
            }
        }
    }

    /**
     * Looked up at first use rather than at start-up, so that no circular reference arises.
     */
    private synchronized Map<Class<?>, Object> providers() {
        if (providers == null) {
            Map<Class<?>, Object> found = new HashMap<>();
            for (Object bean : applicationContext.getBeansWithAnnotation(JoinProvider.class).values()) {
                Class<?> model = AnnotationUtils.findAnnotation(bean.getClass(), JoinProvider.class).model();
                for (Method method : bean.getClass().getMethods()) {
                    if (AnnotationUtils.findAnnotation(method, FindOne.class) != null) {
                        found.put(model, bean);
                        findOneMethods.put(model, method);
                    }
                }
            }
            providers = found;
        }
        return providers;
    }
}
