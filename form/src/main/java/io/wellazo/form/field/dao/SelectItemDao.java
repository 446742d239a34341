/*
 * Stores and reads select-item records through the injected JpaTemplate. Items belong to a field
 * through fieldId, and that link drives the filtered reads: FieldServiceImpl lists a field's items
 * by setting only fieldId on the query. Deletes can target one id or any set of rows described by
 * a DeleteCondition. Filtered reads build a QueryCondition from a partial name match and an exact
 * fieldId match, with sorting and, for the page variant, paging.
 */
package io.wellazo.form.field.dao;

import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.form.field.entity.SelectItemEntity;
import io.wellazo.form.field.model.SelectItemQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 下拉选项Pz-dao
 */
@Repository
public class SelectItemDao {
    private static Logger logger = LoggerFactory.getLogger(SelectItemDao.class);

    @Autowired
    JpaTemplate jpaTemplate;

    public String createSelectItem(SelectItemEntity selectItemEntity) {
        // Returns the generated id as a String; when a field is created with nested items, the
        // service makes one such call per item.
        return jpaTemplate.save(selectItemEntity, String.class);
    }

    public void updateSelectItem(SelectItemEntity selectItemEntity) {
        jpaTemplate.update(selectItemEntity);
    }

    public void deleteSelectItem(String id) {
        // Removes one row by its primary key, and FieldServiceImpl.deleteField calls it once per
        // item of a deleted field.
        jpaTemplate.delete(SelectItemEntity.class,id);
    }

    public void deleteSelectItem(DeleteCondition deleteCondition) {
        // Deletes every row the caller's DeleteCondition selects in a single call, so many items
        // can go at once instead of one id at a time.
        jpaTemplate.delete(deleteCondition);
    }

    public SelectItemEntity findSelectItem(String id) {
        return jpaTemplate.findOne(SelectItemEntity.class, id);
    }

    public List<SelectItemEntity> findAllSelectItem() {
        return jpaTemplate.findAll(SelectItemEntity.class);
    }

    public List<SelectItemEntity> findSelectItemList(List<String> idList) {
        // Loads all the items whose ids appear in idList in a single call.
        return jpaTemplate.findList(SelectItemEntity.class, idList);
    }

    public List<SelectItemEntity> findSelectItemList(SelectItemQuery selectItemQuery) {
        // With only fieldId set, this returns every item of one field, which is how the field
        // service reads a field's items and finds them to delete.
        QueryCondition queryCondition = QueryBuilders.createQuery(SelectItemEntity.class)
                .like("name",selectItemQuery.getName())
                .eq("fieldId",selectItemQuery.getFieldId())
                .orders(selectItemQuery.getOrderParams())
                .get();
        return jpaTemplate.findList(queryCondition, SelectItemEntity.class);
    }

    public Pagination<SelectItemEntity> findSelectItemPage(SelectItemQuery selectItemQuery) {
        // Uses the same name and fieldId filters as the list query plus pageParam, and returns a
        // Pagination that keeps the paging data.
        QueryCondition queryCondition = QueryBuilders.createQuery(SelectItemEntity.class)
                .like("name",selectItemQuery.getName())
                .eq("fieldId",selectItemQuery.getFieldId())
                .pagination(selectItemQuery.getPageParam())
                .orders(selectItemQuery.getOrderParams())
                .get();
        return jpaTemplate.findPage(queryCondition, SelectItemEntity.class);
    }
}
