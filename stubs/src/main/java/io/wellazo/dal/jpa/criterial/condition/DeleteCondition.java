package io.wellazo.dal.jpa.criterial.condition;

/**
 * Stand-in for the maker's framework (stubs/): a delete built by DeleteBuilders, as SQL with its
 * values bound as parameters.
 */
public class DeleteCondition {

    private final String sql;

    private final Object[] args;

    public DeleteCondition(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }

    public String getSql() {
        return sql;
    }

    public Object[] getArgs() {
        return args;
    }
}
