/*
 * Stores and reads project-domain form rows in pcs_foc_dm_form. Single-row and whole-table work
 * goes through JpaTemplate by entity class. The filtered list and page queries instead build SQL
 * by hand, joining pcs_foc_form so that the group, defaults and name filters apply to the linked
 * form. Each filter the query sets adds one placeholder and its value together, and sqlOrderBy
 * turns the query's order list into the ORDER BY text used by both queries.
 */
package io.wellazo.form.form.dao;

import io.wellazo.core.order.Order;
import io.wellazo.core.order.OrderTypeEnum;
import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.form.form.entity.DmFormEntity;
import io.wellazo.form.form.model.DmFormQuery;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class DmFormDao{

	private static Logger logger = LoggerFactory.getLogger(DmFormDao.class);

	/**
	 * Supplies the entity operations and, through getJdbcTemplate, the raw SQL calls used by the
	 * query methods.
	 */
	@Autowired
	JpaTemplate jpaTemplate;

	/**
	 * The save result, typed as String, is the id handed back to callers.
	 */
	public String createDmForm(DmFormEntity dmFormEntity) {
	    return jpaTemplate.save(dmFormEntity,String.class);
	}

	public void updateDmForm(DmFormEntity dmFormEntity) {
		 jpaTemplate.update(dmFormEntity);
	}

	public void deleteDmForm(String id) {
		jpaTemplate.delete(DmFormEntity.class,id);
	}

	public DmFormEntity findDmForm(String id) {
		return jpaTemplate.findOne(DmFormEntity.class,id);
	}

	public List<DmFormEntity> findAllDmForm() {
		return jpaTemplate.findAll(DmFormEntity.class);
	}

	/**
	 * Looks rows up by a list of ids, not by filters; it overloads the query-based findDmFormList
	 * below.
	 */
	public List<DmFormEntity> findDmFormList(List<String> idList) {
		return jpaTemplate.findList(DmFormEntity.class,idList);
	}

	public List<DmFormEntity> findDmFormList(DmFormQuery dmFormQuery) {
		// WHERE 1=1 lets every filter below start with AND whether or not an earlier one was
		// added. The LEFT JOIN keeps domain rows with no matching form, but any filter on f drops
		// those rows because their f columns are null.
		String sql = "SELECT dm.* FROM pcs_foc_dm_form AS dm LEFT JOIN pcs_foc_form AS f ON dm.form_id = f.id WHERE 1=1";
		// Values go into this list in the same order as their placeholders go into sql, so moving
		// a condition without its add would bind values to the wrong columns.
		ArrayList<Object> objects = new ArrayList<>();
		/**
		 * 查询条件
		 */

		if (!StringUtils.isEmpty(dmFormQuery.getDomainId())) {
			// Reached only when domainId is neither null nor empty, since StringUtils.isEmpty
			// treats both as no filter.
			sql = sql + " AND dm.domain_id = ?";
			objects.add(dmFormQuery.getDomainId());
		}

		if (!StringUtils.isEmpty(dmFormQuery.getGlobalFormId())) {
			sql = sql + " AND dm.global_form_id = ?";
			objects.add(dmFormQuery.getGlobalFormId());
		}

		if (!StringUtils.isEmpty(dmFormQuery.getGroup())) {
			sql = sql + " AND f.group = ?";
			objects.add(dmFormQuery.getGroup());
		}

		if (dmFormQuery.getDefaults() !=null) {
			// defaults is checked only for null, so any non-null value becomes a filter.
			sql = sql + " AND f.defaults = ?";
			objects.add(dmFormQuery.getDefaults());
		}

		if (!StringUtils.isEmpty(dmFormQuery.getName())) {
			sql = sql + " AND f.name LIKE ?";
			// The name is wrapped in percent signs for a substring match: a query name of abc
			// binds %abc%, which matches a form name such as xabcx.
			objects.add("%"+dmFormQuery.getName()+"%");
		}

		/**
		 * 排序
		 */
		if (dmFormQuery.getOrderParams()!=null && dmFormQuery.getOrderParams().size()>0) {
			// ORDER BY is added only for a non-empty order list, because an empty clause would not
			// be valid SQL.
			sql = sql +" ORDER BY "+ sqlOrderBy(dmFormQuery.getOrderParams());
		}

		// BeanPropertyRowMapper fills DmFormEntity by matching the column names of dm.* to its
		// properties, so only the domain-form columns are mapped.
		Object[] arg = objects.toArray();
		//执行sql
		return jpaTemplate.getJdbcTemplate().query(sql,arg, new BeanPropertyRowMapper(DmFormEntity.class));
	}

	public Pagination<DmFormEntity> findDmFormPage(DmFormQuery dmFormQuery) {
		// This is the same query as findDmFormList, aliased as domain. Paging comes from the
		// query's page parameter.
		String sql = "SELECT domain.* FROM pcs_foc_dm_form AS domain LEFT JOIN pcs_foc_form AS f ON domain.form_id = f.id WHERE 1=1";
		ArrayList<Object> objects = new ArrayList<>();
		/**
		 * 查询条件
		 */
		if (!StringUtils.isEmpty(dmFormQuery.getDomainId())) {
			// These filters repeat those of findDmFormList under the domain alias, so a change to
			// one method's conditions needs the same change in the other.
			sql = sql + " AND domain.domain_id = ?";
			objects.add(dmFormQuery.getDomainId());
		}

		if (!StringUtils.isEmpty(dmFormQuery.getGlobalFormId())) {
			sql = sql + " AND domain.global_form_id = ?";
			objects.add(dmFormQuery.getGlobalFormId());
		}

		if (!StringUtils.isEmpty(dmFormQuery.getGroup())) {
			sql = sql + " AND f.group = ?";
			objects.add(dmFormQuery.getGroup());
		}

		if (dmFormQuery.getDefaults() !=null) {
			sql = sql + " AND f.defaults = ?";
			objects.add(dmFormQuery.getDefaults());
		}

		if (!StringUtils.isEmpty(dmFormQuery.getName())) {
			sql = sql + " AND f.name LIKE ?";
			objects.add("%"+dmFormQuery.getName()+"%");
		}

		/**
		 * 排序
		 */
		if (dmFormQuery.getOrderParams()!=null && dmFormQuery.getOrderParams().size()>0) {
			sql = sql +" ORDER BY "+ sqlOrderBy(dmFormQuery.getOrderParams());
		}

		Object[] arg = objects.toArray();
		//执行sql
		return jpaTemplate.getJdbcTemplate().findPage(sql, arg, dmFormQuery.getPageParam(), new BeanPropertyRowMapper(DmFormEntity.class));
	}

	/**
	 * Builds the text after ORDER BY as name-type pairs joined by commas, with no comma after the
	 * last pair. For orders on name and then f.sort, the result has the shape name T1,f.sort T2,
	 * where each T is the order type's string form.
	 */
	public String sqlOrderBy(List<Order> orders) {
		StringBuilder orderBy = new StringBuilder();
		for (int i = 0; i < orders.size(); i++) {
			Order order = orders.get(i);
			String key = order.getName();
			// 排序字段只保留标识符字符，防止SQL注入
			if (key != null) {
				// Drops every character other than letters, digits, underscore and dot, so f.name
				// stays intact while f.name;x becomes f.namex.
				key = key.replaceAll("[^A-Za-z0-9_.]", "");
			}
			OrderTypeEnum orderType = order.getOrderType();
			// The last order gets no trailing comma; the loop finds it by comparing i+1 with the
			// list size.
			if (i+1 == orders.size()) {
				orderBy.append(key).append(" ").append(orderType);
			}else {
				orderBy.append(key).append(" ").append(orderType).append(',');
			}
		}
		return orderBy.toString();
	}
}
