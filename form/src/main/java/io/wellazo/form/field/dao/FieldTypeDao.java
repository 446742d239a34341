/*
 * Stores and reads field-type records through the injected JpaTemplate, with one thin method for
 * each operation. Create, update and delete pass the entity or id straight through. Reads load by
 * id, by an id list or all at once. Filtered reads build a QueryCondition with a partial name
 * match and exact code and group matches, and the page variant also applies the query's page
 * param. FieldTypeServiceImpl calls these methods and maps the results to FieldType models.
 */
package io.wellazo.form.field.dao;

import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.form.field.entity.FieldTypeEntity;
import io.wellazo.form.field.model.FieldTypeQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 字段组Pz-dao
 */
@Repository
public class FieldTypeDao {
    private static Logger logger = LoggerFactory.getLogger(FieldTypeDao.class);

    @Autowired
    JpaTemplate jpaTemplate;

    public String createFieldType(FieldTypeEntity fieldTypeEntity) {
        // save returns the new id as a String, and FieldTypeServiceImpl.createFieldType returns it
        // unchanged to its caller.
        return jpaTemplate.save(fieldTypeEntity, String.class);
    }

    public void updateFieldType(FieldTypeEntity fieldTypeEntity) {
        jpaTemplate.update(fieldTypeEntity);
    }

    public void deleteFieldType(String id) {
        // Removes the field-type row for this id; the fields that refer to the type are not
        // queried or changed here.
        jpaTemplate.delete(FieldTypeEntity.class,id);
    }

    public FieldTypeEntity findFieldType(String id) {
        return jpaTemplate.findOne(FieldTypeEntity.class, id);
    }

    public List<FieldTypeEntity> findAllFieldType() {
        return jpaTemplate.findAll(FieldTypeEntity.class);
    }

    public List<FieldTypeEntity> findFieldTypeList(List<String> idList) {
        // Loads the entities whose ids appear in idList in a single call.
        return jpaTemplate.findList(FieldTypeEntity.class, idList);
    }

    public List<FieldTypeEntity> findFieldTypeList(FieldTypeQuery fieldTypeQuery) {
        // Filters on the entity property named group as well as name and code; the service then
        // adds a field count to each type this returns.
        QueryCondition queryCondition = QueryBuilders.createQuery(FieldTypeEntity.class)
                .like("name",fieldTypeQuery.getName())
                .eq("code",fieldTypeQuery.getCode())
                .eq("group",fieldTypeQuery.getGroup())
                .orders(fieldTypeQuery.getOrderParams())
                .get();
        return jpaTemplate.findList(queryCondition, FieldTypeEntity.class);
    }

    public Pagination<FieldTypeEntity> findFieldTypePage(FieldTypeQuery fieldTypeQuery) {
        // Uses the same three filters as the list query plus pageParam, and the Pagination it
        // returns carries the paging data that PaginationBuilder later copies onto the mapped
        // models.
        QueryCondition queryCondition = QueryBuilders.createQuery(FieldTypeEntity.class)
                .like("name",fieldTypeQuery.getName())
                .eq("code",fieldTypeQuery.getCode())
                .eq("group",fieldTypeQuery.getGroup())
                .pagination(fieldTypeQuery.getPageParam())
                .orders(fieldTypeQuery.getOrderParams())
                .get();
        return jpaTemplate.findPage(queryCondition, FieldTypeEntity.class);
    }
}
