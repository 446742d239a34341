package io.wellazo.dal.jpa;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.Column;
import javax.persistence.Table;

import org.springframework.beans.BeanUtils;
import org.springframework.util.ReflectionUtils;

/**
 * Stand-in for the maker's framework (stubs/): reads an entity's table and columns from its
 * javax.persistence annotations; a name without one is written in snake_case.
 */
public class EntityMeta {

    public static String table(Class<?> entityClass) {
        Table table = entityClass.getAnnotation(Table.class);
        return quote(table != null && !table.name().isEmpty() ? table.name() : snake(entityClass.getSimpleName()));
    }

    public static String column(Class<?> entityClass, String property) {
        Field field = ReflectionUtils.findField(entityClass, property);
        Column column = field == null ? null : field.getAnnotation(Column.class);
        return quote(column != null && !column.name().isEmpty() ? column.name() : snake(property));
    }

    /**
     * The stored properties: those with both a getter and a setter.
     */
    public static List<String> properties(Class<?> entityClass) {
        List<String> properties = new ArrayList<>();
        for (PropertyDescriptor property : BeanUtils.getPropertyDescriptors(entityClass)) {
            if (property.getReadMethod() != null && property.getWriteMethod() != null) {
                properties.add(property.getName());
            }
        }
        return properties;
    }

    /**
     * Every column of the entity under the alias, labelled with its property name for
     * BeanPropertyRowMapper.
     */
    public static String selectList(Class<?> entityClass, String alias) {
        return properties(entityClass).stream()
                .map(property -> quote(alias) + "." + column(entityClass, property) + " AS " + quote(property))
                .collect(Collectors.joining(", "));
    }

    public static String quote(String name) {
        return "`" + name.replace("`", "") + "`";
    }

    private static String snake(String name) {
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }
}
