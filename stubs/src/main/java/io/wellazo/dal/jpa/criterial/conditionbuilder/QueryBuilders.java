package io.wellazo.dal.jpa.criterial.conditionbuilder;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;
import io.wellazo.dal.jpa.EntityMeta;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

/**
 * Stand-in for the maker's framework (stubs/): builds a query over an entity and its left joins.
 * Property names, with or without an alias, become columns; a name without one belongs to the
 * first entity. A null value (for like, also an empty one) leaves its filter out. The rows are
 * the first entity's.
 */
public class QueryBuilders {

    private final String alias;

    private final Map<String, Class<?>> entities = new HashMap<>();

    private final StringBuilder from = new StringBuilder();

    private final List<String> where = new ArrayList<>();

    private final List<Object> args = new ArrayList<>();

    private String select;

    private String orderBy = "";

    private Page page;

    private QueryBuilders(Class<?> entityClass, String alias) {
        this.alias = alias;
        entities.put(alias, entityClass);
        select = EntityMeta.selectList(entityClass, alias);
        from.append(EntityMeta.table(entityClass)).append(' ').append(EntityMeta.quote(alias));
    }

    public static QueryBuilders createQuery(Class<?> entityClass) {
        return new QueryBuilders(entityClass, "t");
    }

    public static QueryBuilders createQuery(Class<?> entityClass, String alias) {
        return new QueryBuilders(entityClass, alias);
    }

    /**
     * @param on two properties with their aliases, as "a.prop=b.prop"
     */
    public QueryBuilders leftJoin(Class<?> entityClass, String alias, String on) {
        entities.put(alias, entityClass);
        String[] sides = on.split("=");
        from.append(" LEFT JOIN ").append(EntityMeta.table(entityClass)).append(' ').append(EntityMeta.quote(alias))
                .append(" ON ").append(column(sides[0].trim())).append(" = ").append(column(sides[1].trim()));
        return this;
    }

    public QueryBuilders eq(String property, Object value) {
        if (value != null) {
            where.add(column(property) + " = ?");
            args.add(value);
        }
        return this;
    }

    public QueryBuilders like(String property, String value) {
        if (StringUtils.hasLength(value)) {
            where.add(column(property) + " LIKE ?");
            args.add("%" + value + "%");
        }
        return this;
    }

    public QueryBuilders count(String property) {
        select = "COUNT(" + column(property) + ")";
        return this;
    }

    public QueryBuilders max(String property) {
        select = "MAX(" + column(property) + ")";
        return this;
    }

    public QueryBuilders orders(List<Order> orders) {
        if (orders != null && !orders.isEmpty()) {
            List<String> keys = new ArrayList<>();
            for (Order order : orders) {
                keys.add(column(order.getName()) + " " + order.getOrderType());
            }
            orderBy = " ORDER BY " + String.join(", ", keys);
        }
        return this;
    }

    public QueryBuilders pagination(Page page) {
        this.page = page;
        return this;
    }

    public QueryCondition get() {
        String sql = "SELECT " + select + " FROM " + from + (where.isEmpty() ? "" : " WHERE " + String.join(" AND ", where)) + orderBy;
        return new QueryCondition(sql, args.toArray(), page);
    }

    private String column(String property) {
        int dot = property.indexOf('.');
        String owner = dot < 0 ? alias : property.substring(0, dot);
        return EntityMeta.quote(owner) + "." + EntityMeta.column(entities.get(owner), property.substring(dot + 1));
    }
}
