/*
 * Carries the criteria for SelectItemService's list and paged lookups of options.
 */
package io.wellazo.form.field.model;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;

import java.util.List;

/**
 * 下拉选项查询条件
 */
public class SelectItemQuery {

    private String name;

    /**
     * Holds a field id string, the same kind of value SelectItemEntity keeps as fieldId, rather
     * than a FieldEx as SelectItem does.
     */
    private String fieldId;

    private List<Order> orderParams;

    /**
     * This is the page to fetch, and it stays null until set.
     */
    private Page pageParam;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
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
