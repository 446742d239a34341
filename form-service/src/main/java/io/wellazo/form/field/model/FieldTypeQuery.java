/*
 * Carries the criteria for FieldTypeService's list and paged lookups. Name, code and group have
 * the same names and types as FieldTypeEntity properties, and any of them left unset stays null.
 */
package io.wellazo.form.field.model;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;

import java.util.List;

/**
 * 字段类型查询条件
 */
public class FieldTypeQuery {

    private String name;

    private String code;

    private String group;

    private List<Order> orderParams;

    /**
     * This is the page to fetch. findFieldTypeList takes the same query type, but its result is a
     * plain List with no paging figures.
     */
    private Page pageParam;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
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
