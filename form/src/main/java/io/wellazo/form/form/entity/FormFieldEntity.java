/*
 * Maps one row of pcs_foc_form_field through JPA. Each row links a form and a field through two id
 * strings, with no JPA relations.
 */
package io.wellazo.form.form.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 表单字段-entity
 */
@Entity
@Table(name = "pcs_foc_form_field")
public class FormFieldEntity {

    @Id
    private String id;

    private String formId;

    private String fieldId;

    /**
     * Declared as Integer, so a row may hold no sort value. FormField keeps a value of the same
     * type.
     */
    private Integer sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
