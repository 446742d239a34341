package io.wellazo.beans;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Stand-in for the maker's framework (stubs/): copies equal-named properties between a model and
 * its entity. A model reference is carried by its id: it maps to the entity's String property of
 * the same name or of that name plus "Id", and back into a new model that holds only the id.
 */
public class BeanMapper {

    public static <T> T map(Object source, Class<T> targetClass) {
        if (source == null) {
            return null;
        }
        T target = BeanUtils.instantiateClass(targetClass);
        BeanWrapper from = new BeanWrapperImpl(source);
        BeanWrapper to = new BeanWrapperImpl(target);
        for (PropertyDescriptor property : to.getPropertyDescriptors()) {
            String name = property.getName();
            if (property.getWriteMethod() == null) {
                continue;
            }
            Object value = read(from, name);
            if (value == null) {
                value = name.endsWith("Id") ? read(from, name.substring(0, name.length() - 2)) : read(from, name + "Id");
            }
            value = convert(value, property.getPropertyType());
            if (value != null) {
                to.setPropertyValue(name, value);
            }
        }
        return target;
    }

    public static <T> List<T> mapList(List<?> sourceList, Class<T> targetClass) {
        if (sourceList == null) {
            return null;
        }
        List<T> targetList = new ArrayList<>();
        for (Object source : sourceList) {
            targetList.add(map(source, targetClass));
        }
        return targetList;
    }

    private static Object read(BeanWrapper from, String name) {
        return from.isReadableProperty(name) ? from.getPropertyValue(name) : null;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (type == String.class) {
            BeanWrapper reference = new BeanWrapperImpl(value);
            return reference.isReadableProperty("id") ? reference.getPropertyValue("id") : null;
        }
        if (value instanceof String && BeanUtils.getPropertyDescriptor(type, "id") != null) {
            BeanWrapper reference = new BeanWrapperImpl(type);
            reference.setPropertyValue("id", value);
            return reference.getWrappedInstance();
        }
        return null;
    }
}
