/*
 * Stores and reads field records by delegating every call to the injected JpaTemplate. Writes go
 * straight to save, update or delete by id. Filtered reads build a QueryCondition with the fluent
 * QueryBuilders chain, which ends in get(), and pass it to findObject, findList or findPage. One
 * count skips the builder and runs plain SQL through the template's JdbcTemplate. FieldServiceImpl
 * is the caller that maps these entities to and from FieldEx models.
 */
package io.wellazo.form.field.dao;

import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.form.field.entity.FieldExEntity;
import io.wellazo.form.field.model.FieldQuery;
import io.wellazo.form.form.entity.FormFieldEntity;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 字段Pz-dao
 */
@Repository
public class FieldDao {
    private static Logger logger = LoggerFactory.getLogger(FieldDao.class);

    @Autowired
    JpaTemplate jpaTemplate;

    public String createField(FieldExEntity fieldEntity) {
        // save returns the generated id as a String, and createFieldWithNest in the service uses
        // that id to link new select items to the field.
        return jpaTemplate.save(fieldEntity, String.class);
    }

    public boolean isExists(String name) {
        // Counts the rows whose name matches exactly, so the result is true for one match and for
        // many alike, and false only for a count of 0.
        QueryCondition queryCondition = QueryBuilders.createQuery(FieldExEntity.class)
                .eq("name", name)
                .count("name")
                .get();
        Integer count  = jpaTemplate.findObject(queryCondition, Integer.class);
        return count > 0;
    }

    public void updateField(FieldExEntity fieldEntity) {
        jpaTemplate.update(fieldEntity);
    }

    public void deleteField(String id) {
        jpaTemplate.delete(FieldExEntity.class,id);
    }

    /**
     * Joins this field to its form-field links on f.id = ff.fieldId and returns the count of the
     * links, 0 when it has none.
     */
    public int findReferences(String id) {
        // Counting ff.id instead of f.id is what lets a field without links count 0: the left join
        // still yields one row for the field, but its ff.id is null and is not counted.
        QueryCondition queryCondition = QueryBuilders.createQuery(FieldExEntity.class,"f").
                leftJoin(FormFieldEntity.class,"ff","f.id=ff.fieldId").
                eq("f.id",id).
                count("ff.id").
                get();

        return jpaTemplate.findObject(queryCondition, Integer.class);
    }

    public FieldExEntity findField(String id) {
        return jpaTemplate.findOne(FieldExEntity.class, id);
    }

    public List<FieldExEntity> findAllField() {
        return jpaTemplate.findAll(FieldExEntity.class);
    }

    public List<FieldExEntity> findFieldList(List<String> idList) {
        return jpaTemplate.findList(FieldExEntity.class, idList);
    }

    public List<FieldExEntity> findFieldList(FieldQuery fieldQuery) {
        // Uses a partial match on name and exact matches on code and fieldType, then sorts by the
        // query's order params; findFieldPage repeats this chain with paging added.
        QueryCondition queryCondition = QueryBuilders.createQuery(FieldExEntity.class)
                .like("name",fieldQuery.getName())
                .eq("code",fieldQuery.getCode())
                .eq("fieldType",fieldQuery.getFieldType())
                .orders(fieldQuery.getOrderParams())
                .get();
        return jpaTemplate.findList(queryCondition, FieldExEntity.class);
    }

    public Integer findFieldLists(FieldQuery fieldQuery) {
        String fieldType = fieldQuery.getFieldType();
        // Counts the fields in one field type by the field_type column. The type id is bound to
        // the single ? parameter rather than joined into the SQL text, and the query's other
        // filters are ignored. For a fieldType of "t1", it counts the rows where field_type =
        // 't1'.
        String sql = "select count(1) as sum from pcs_foc_field fi where fi.field_type = ?";
        return jpaTemplate.getJdbcTemplate().queryForObject(sql, new String[]{fieldType}, Integer.class);
    }

    /**
     * Same name, code and fieldType filters as the list query, with paging added.
     */
    public Pagination<FieldExEntity> findFieldPage(FieldQuery fieldQuery) {
        QueryCondition queryCondition = QueryBuilders.createQuery(FieldExEntity.class)
                .like("name",fieldQuery.getName())
                .eq("code",fieldQuery.getCode())
                .eq("fieldType",fieldQuery.getFieldType())
                .pagination(fieldQuery.getPageParam())
                .orders(fieldQuery.getOrderParams())
                .get();
        // Returns one page of entities together with its paging data, which the service keeps when
        // it rebuilds the page around the mapped models.
        return jpaTemplate.findPage(queryCondition, FieldExEntity.class);
    }
}
