package io.wellazo.dal.jpa.criterial.condition;

import io.wellazo.core.page.Page;

/**
 * Stand-in for the maker's framework (stubs/): a query built by QueryBuilders, as SQL with its
 * values bound as parameters.
 */
public class QueryCondition {

    private final String sql;

    private final Object[] args;

    private final Page page;

    public QueryCondition(String sql, Object[] args, Page page) {
        this.sql = sql;
        this.args = args;
        this.page = page;
    }

    public String getSql() {
        return sql;
    }

    public Object[] getArgs() {
        return args;
    }

    public Page getPage() {
        return page;
    }
}
