/*
 * Model of one link between a form and a field. It holds both as objects, where FormFieldEntity
 * holds only their ids.
 */
package io.wellazo.form.form.model;

import io.wellazo.form.field.model.FieldEx;

/**
 * 表单字段
 */
public class FormField {

    private String id;

    private Form form;

    private FieldEx field;

    /**
     * Holds the same kind of Integer value that FormFieldEntity stores as sort, and is null when
     * unset.
     */
    private Integer sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Form getForm() {
        return form;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    public FieldEx getField() {
        return field;
    }

    public void setField(FieldEx field) {
        this.field = field;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
