/*
 * Carries criteria over form-field links. formId and fieldId are id strings like the ones
 * FormFieldEntity stores, not Form or FieldEx objects.
 */
package io.wellazo.form.form.model;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;

import java.util.List;

/**
 * 表单字段查询条件
 */
public class FormFieldQuery {

    private String formId;

    private String fieldId;

    private List<Order> orderParams;

    /**
     * This is the page to fetch, and it stays null until set.
     */
    private Page pageParam;

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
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
