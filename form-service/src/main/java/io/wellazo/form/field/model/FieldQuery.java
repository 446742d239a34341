/*
 * Carries the criteria that FieldService takes for its list, count and paged field lookups. Each
 * criterion is a nullable reference, so any criterion left unset stays null.
 */
package io.wellazo.form.field.model;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;

import java.util.List;

/**
 * 字段查询条件，fieldType 为字段类型id
 */
public class FieldQuery {

    private String name;

    private String code;

    private String fieldType;

    private List<Order> orderParams;

    /**
     * This is the page to fetch. The same query type also goes to findFieldList and
     * findFieldLists, so a page can be present on unpaged calls too.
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

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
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
