/*
 * Carries the criteria for looking up domain forms. domainId and globalFormId match DmFormEntity
 * properties, while group, defaults and name match FormEntity properties, which DmFormEntity
 * reaches only through its formId.
 */
package io.wellazo.form.form.model;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;

import java.util.List;

/**
 * 项目域表单查询条件
 */
public class DmFormQuery {

    private String domainId;

    private String globalFormId;

    private String group;

    /**
     * Declared as Integer rather than int, so null means no value was given, distinct from every
     * number including zero.
     */
    private Integer defaults;

    private String name;

    private List<Order> orderParams;

    /**
     * This is the page to fetch. Like every other criterion here, it is null until set.
     */
    private Page pageParam;

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getGlobalFormId() {
        return globalFormId;
    }

    public void setGlobalFormId(String globalFormId) {
        this.globalFormId = globalFormId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
