/*
 * Persists form definitions in pcs_foc_form through JpaTemplate, using its criteria builder for
 * the filtered list and page queries. Two methods skip the entity layer and change the defaults
 * column with plain SQL. setDefaultForm clears that column on every row before marking one form,
 * while setNormalForm changes only the given form.
 */
package io.wellazo.form.form.dao;

import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jdbc.JdbcTemplate;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.form.form.entity.FormEntity;
import io.wellazo.form.form.model.FormQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class FormDao{

	private static Logger logger = LoggerFactory.getLogger(FormDao.class);

	@Autowired
	JpaTemplate jpaTemplate;

	public String createForm(FormEntity formEntity) {
	    return jpaTemplate.save(formEntity,String.class);
	}

	public void updateForm(FormEntity formEntity) {
		 jpaTemplate.update(formEntity);
	}

	public void setDefaultForm(String formId) {
		JdbcTemplate jdbcTemplate = jpaTemplate.getJdbcTemplate();
		// Every row is reset first; running the two updates in the other order would also reset
		// the newly chosen form and leave no form with defaults 1.
		String sql = "update pcs_foc_form t set t.defaults=0 where 1=1";
		jdbcTemplate.update(sql);
		// If formId matches no row, this update changes nothing and every form is left with
		// defaults 0.
		sql = "update pcs_foc_form t set t.defaults=1 where t.id=?";
		jdbcTemplate.update(sql,formId);
	}

	public void setNormalForm(String formId) {
		JdbcTemplate jdbcTemplate = jpaTemplate.getJdbcTemplate();
		// Only this row changes; the other forms keep their defaults values, so a form already set
		// to 1 elsewhere stays at 1.
		String sql = "update pcs_foc_form t set t.defaults=2 where t.id=?";
		jdbcTemplate.update(sql,formId);
	}

	public void deleteForm(String id) {
		jpaTemplate.delete(FormEntity.class,id);
	}

	public FormEntity findForm(String id) {
		return jpaTemplate.findOne(FormEntity.class,id);
	}

	public List<FormEntity> findAllForm() {
		return jpaTemplate.findAll(FormEntity.class);
	}

	public List<FormEntity> findFormList(List<String> idList) {
		return jpaTemplate.findList(FormEntity.class,idList);
	}

	public List<FormEntity> findFormList(FormQuery formQuery) {
		// These are the same conditions as findFormPage without paging, so a filter change needs
		// to be made in both places.
		QueryCondition queryCondition = QueryBuilders.createQuery(FormEntity.class)
				.like("name", formQuery.getName())
				.eq("group", formQuery.getGroup())
				.eq("defaults", formQuery.getDefaults())
				.eq("scope", formQuery.getScope())
				.orders(formQuery.getOrderParams())
				.get();
		return jpaTemplate.findList(queryCondition, FormEntity.class);
    }

	public Pagination<FormEntity> findFormPage(FormQuery formQuery) {
		QueryCondition queryCondition = QueryBuilders.createQuery(FormEntity.class)
				.like("name", formQuery.getName())
				.eq("group", formQuery.getGroup())
				.eq("defaults", formQuery.getDefaults())
				.eq("scope", formQuery.getScope())
				.pagination(formQuery.getPageParam())
				.orders(formQuery.getOrderParams())
				.get();
		return jpaTemplate.findPage(queryCondition, FormEntity.class);
    }

}
