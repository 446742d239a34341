/*
 * Model side of DmFormEntity. It carries the whole Form, where the entity holds only a formId
 * string.
 */
package io.wellazo.form.form.model;

/**
 * 项目域表单
 */
public class DmForm {

    private String id;

    private String domainId;

    private Form form;

    /**
     * Holds a form id as a plain string beside the Form object, matching the entity's globalFormId
     * property.
     */
    private String globalFormId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public Form getForm() {
        return form;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    public String getGlobalFormId() {
        return globalFormId;
    }

    public void setGlobalFormId(String globalFormId) {
        this.globalFormId = globalFormId;
    }
}
