/*
 * Persists the fields attached to forms in pcs_foc_form_field through JpaTemplate. createFormField
 * puts each new field at the end of its form's order by asking findMax for the highest sort value
 * in that form and storing one more. The list and page queries join the field definition on
 * fieldId and filter by formId. findFormFieldLists counts how many rows refer to one field.
 */
package io.wellazo.form.form.dao;

import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.form.field.entity.FieldExEntity;
import io.wellazo.form.form.entity.FormFieldEntity;
import io.wellazo.form.form.model.FormFieldQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class FormFieldDao{

	private static Logger logger = LoggerFactory.getLogger(FormFieldDao.class);

	@Autowired
	JpaTemplate jpaTemplate;

	public String createFormField(FormFieldEntity formFieldEntity) {
		// Sort numbering is per form, because the maximum is taken only over rows with this
		// formId.
		Integer max = findMax(formFieldEntity.getFormId());
		// A form whose fields have sorts 1, 2 and 5 gives the new field 6, and a form with no
		// fields gives it 1.
		formFieldEntity.setSort(max + 1);
	    return jpaTemplate.save(formFieldEntity,String.class);
	}

    Integer findMax(String formId){
		QueryCondition queryCondition = QueryBuilders.createQuery(FormFieldEntity.class)
				.eq("formId",formId)
				.max("sort")
				.get();
		// The max aggregate yields null when the form has no fields, which is turned into 0 below.
		Integer max = jpaTemplate.findObject(queryCondition, Integer.class);
		if (max == null){
			return 0;
		}else {
			return max;
		}
	}

	public void updateFormField(FormFieldEntity formFieldEntity) {
		 jpaTemplate.update(formFieldEntity);
	}

	public void deleteFormField(String id) {
		 jpaTemplate.delete(FormFieldEntity.class,id);
	}

	/**
	 * Removes every row that matches the caller's condition in one call, unlike deleteFormField,
	 * which removes a single row by id.
	 */
	public void deleteFormFieldList(DeleteCondition deleteCondition){
		jpaTemplate.delete(deleteCondition);
	}

	public FormFieldEntity findFormField(String id) {
		return jpaTemplate.findOne(FormFieldEntity.class,id);
	}

	public List<FormFieldEntity> findAllFormField() {
		return jpaTemplate.findAll(FormFieldEntity.class);
	}

	public List<FormFieldEntity> findFormFieldList(FormFieldQuery formFieldQuery) {
		// Rows are filtered by ff.formId, and the left join keeps fields whose definition row is
		// missing; the results are still mapped to FormFieldEntity.
		QueryCondition queryCondition = QueryBuilders.createQuery(FormFieldEntity.class,"ff")
				.leftJoin(FieldExEntity.class,"f","ff.fieldId=f.id")
				.eq("ff.formId",formFieldQuery.getFormId())
				.orders(formFieldQuery.getOrderParams())
				.get();
		return jpaTemplate.findList(queryCondition, FormFieldEntity.class);
    }

	public Integer findFormFieldLists(FormFieldQuery formFieldQuery) {
    	String fieldId=formFieldQuery.getFieldId();
    	// Counts form-field rows that point at one field, across all forms; a null fieldId matches
    	// no row under SQL's = comparison, so the count is 0.
    	String sql="select count(1) as sum from pcs_foc_form_field fm where fm.field_id = ?";
		return jpaTemplate.getJdbcTemplate().queryForObject(sql,new String[]{fieldId},Integer.class);
	}

	public Pagination<FormFieldEntity> findFormFieldPage(FormFieldQuery formFieldQuery) {
		// Uses the same join and formId filter as findFormFieldList, plus the query's page
		// parameter.
		QueryCondition queryCondition = QueryBuilders.createQuery(FormFieldEntity.class,"ff")
				.leftJoin(FieldExEntity.class,"f","ff.fieldId=f.id")
				.eq("ff.formId",formFieldQuery.getFormId())
				.pagination(formFieldQuery.getPageParam())
				.orders(formFieldQuery.getOrderParams())
				.get();
		return jpaTemplate.findPage(queryCondition, FormFieldEntity.class);
    }

}
