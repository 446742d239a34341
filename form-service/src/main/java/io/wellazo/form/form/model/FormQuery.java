/*
 * Carries the criteria for looking up forms. id, name, group, defaults and scope have the same
 * names and types as FormEntity properties. Unlike Form, it has no normalForm and no field lists.
 */
package io.wellazo.form.form.model;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;

import java.util.List;

/**
 * 表单查询条件
 */
public class FormQuery {

    private String id;

    private String name;

    private String group;

    /**
     * Declared as Integer rather than int, so null stands for a criterion that was not given. The
     * same holds for scope.
     */
    private Integer defaults;

    private Integer scope;

    private List<Order> orderParams;

    /**
     * This is the page to fetch, and it is null until set.
     */
    private Page pageParam;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public Integer getDefaults() {
        return defaults;
    }

    public void setDefaults(Integer defaults) {
        this.defaults = defaults;
    }

    public Integer getScope() {
        return scope;
    }

    public void setScope(Integer scope) {
        this.scope = scope;
    }

    public List<Order> getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(List<Order> orderParams) {
        this.orderParams = orderParams;
    }

    public Page getPageParam() {
        return pageParam;
    }

    public void setPageParam(Page pageParam) {
        this.pageParam = pageParam;
    }
}
