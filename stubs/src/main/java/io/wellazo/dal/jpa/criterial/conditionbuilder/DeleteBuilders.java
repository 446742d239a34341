package io.wellazo.dal.jpa.criterial.conditionbuilder;

import io.wellazo.dal.jpa.EntityMeta;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's framework (stubs/): builds a delete of the entity's rows that equal
 * the given values.
 */
public class DeleteBuilders {

    private final Class<?> entityClass;

    private final List<String> where = new ArrayList<>();

    private final List<Object> args = new ArrayList<>();

    private DeleteBuilders(Class<?> entityClass) {
        this.entityClass = entityClass;
    }

    public static DeleteBuilders createDelete(Class<?> entityClass) {
        return new DeleteBuilders(entityClass);
    }

    public DeleteBuilders eq(String property, Object value) {
        where.add(EntityMeta.column(entityClass, property) + " = ?");
        args.add(value);
        return this;
    }

    public DeleteCondition get() {
        String sql = "DELETE FROM " + EntityMeta.table(entityClass) + (where.isEmpty() ? "" : " WHERE " + String.join(" AND ", where));
        return new DeleteCondition(sql, args.toArray());
    }
}
