package io.wellazo.dal.jpa;

import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jdbc.JdbcTemplate;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.jdbc.core.BeanPropertyRowMapper;

/**
 * Stand-in for the maker's framework (stubs/): stores and reads javax.persistence entities, keyed
 * by their String property id, through the JdbcTemplate.
 */
public class JpaTemplate {

    private final JdbcTemplate jdbcTemplate;

    public JpaTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    public JdbcTemplate getJdbcTemplate() {
        return jdbcTemplate;
    }

    /**
     * Gives the entity a newly generated id, also when one is set, and inserts it.
     */
    public <T> T save(Object entity, Class<T> idClass) {
        String id = UUID.randomUUID().toString().replace("-", "");
        BeanWrapper wrapper = new BeanWrapperImpl(entity);
        wrapper.setPropertyValue("id", id);
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (String property : EntityMeta.properties(entity.getClass())) {
            columns.add(EntityMeta.column(entity.getClass(), property));
            values.add(wrapper.getPropertyValue(property));
        }
        String sql = "INSERT INTO " + EntityMeta.table(entity.getClass()) + " (" + String.join(", ", columns)
                + ") VALUES (" + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")";
        jdbcTemplate.update(sql, values.toArray());
        return idClass.cast(id);
    }

    /**
     * Writes the entity's non-null properties to the row of its id.
     */
    public void update(Object entity) {
        BeanWrapper wrapper = new BeanWrapperImpl(entity);
        List<String> sets = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (String property : EntityMeta.properties(entity.getClass())) {
            Object value = wrapper.getPropertyValue(property);
            if (value != null && !property.equals("id")) {
                sets.add(EntityMeta.column(entity.getClass(), property) + " = ?");
                values.add(value);
            }
        }
        if (sets.isEmpty()) {
            return;
        }
        values.add(wrapper.getPropertyValue("id"));
        jdbcTemplate.update("UPDATE " + EntityMeta.table(entity.getClass()) + " SET " + String.join(", ", sets)
                + " WHERE " + EntityMeta.column(entity.getClass(), "id") + " = ?", values.toArray());
    }

    public void delete(Class<?> entityClass, String id) {
        jdbcTemplate.update("DELETE FROM " + EntityMeta.table(entityClass) + " WHERE " + EntityMeta.column(entityClass, "id") + " = ?", id);
    }

    public void delete(DeleteCondition deleteCondition) {
        jdbcTemplate.update(deleteCondition.getSql(), deleteCondition.getArgs());
    }

    /**
     * @return the entity, or null when no row has the id
     */
    public <T> T findOne(Class<T> entityClass, String id) {
        List<T> list = findList(QueryBuilders.createQuery(entityClass).eq("id", id).get(), entityClass);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAll(Class<T> entityClass) {
        return findList(QueryBuilders.createQuery(entityClass).get(), entityClass);
    }

    public <T> List<T> findList(Class<T> entityClass, List<String> idList) {
        if (idList == null || idList.isEmpty()) {
            return new ArrayList<>();
        }
        String sql = QueryBuilders.createQuery(entityClass).get().getSql() + " WHERE `t`." + EntityMeta.column(entityClass, "id")
                + " IN (" + String.join(", ", Collections.nCopies(idList.size(), "?")) + ")";
        return jdbcTemplate.query(sql, new BeanPropertyRowMapper<>(entityClass), idList.toArray());
    }

    public <T> List<T> findList(QueryCondition queryCondition, Class<T> entityClass) {
        return jdbcTemplate.query(queryCondition.getSql(), new BeanPropertyRowMapper<>(entityClass), queryCondition.getArgs());
    }

    public <T> Pagination<T> findPage(QueryCondition queryCondition, Class<T> entityClass) {
        return jdbcTemplate.findPage(queryCondition.getSql(), queryCondition.getArgs(), queryCondition.getPage(),
                new BeanPropertyRowMapper<>(entityClass));
    }

    /**
     * @return the single value that the query selects, such as a count or a max; null when it is NULL
     */
    public <T> T findObject(QueryCondition queryCondition, Class<T> objectClass) {
        return jdbcTemplate.queryForObject(queryCondition.getSql(), objectClass, queryCondition.getArgs());
    }
}
