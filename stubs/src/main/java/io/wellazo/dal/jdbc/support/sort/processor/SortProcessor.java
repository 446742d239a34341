package io.wellazo.dal.jdbc.support.sort.processor;

import io.wellazo.dal.jdbc.JdbcTemplate;
import io.wellazo.dal.jdbc.support.sort.model.Sort;
import io.wellazo.dal.jpa.EntityMeta;

/**
 * Stand-in for the maker's framework (stubs/): exchanges the sort values of two rows of a table.
 */
public class SortProcessor {

    private final JdbcTemplate jdbcTemplate;

    public SortProcessor(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    public void sort(String table, String keyColumn, String sortColumn, Sort sort) {
        String where = " FROM " + EntityMeta.quote(table) + " WHERE " + EntityMeta.quote(keyColumn) + " = ?";
        Object sourceSort = jdbcTemplate.queryForObject("SELECT " + EntityMeta.quote(sortColumn) + where, Object.class, sort.getSourceId());
        Object targetSort = jdbcTemplate.queryForObject("SELECT " + EntityMeta.quote(sortColumn) + where, Object.class, sort.getTargetId());
        String update = "UPDATE " + EntityMeta.quote(table) + " SET " + EntityMeta.quote(sortColumn) + " = ? WHERE " + EntityMeta.quote(keyColumn) + " = ?";
        jdbcTemplate.update(update, targetSort, sort.getSourceId());
        jdbcTemplate.update(update, sourceSort, sort.getTargetId());
    }
}
