/*
 * Model of a form: the properties FormEntity stores, plus two lists of FieldEx that FormEntity has
 * no property for. Both lists start empty rather than null, so a form built with the no-argument
 * constructor can be iterated or added to at once. A setter can still replace either list with
 * null.
 */
package io.wellazo.form.form.model;

import io.wellazo.form.field.model.FieldEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单
 */
public class Form {

    private String id;

    private String name;

    private String group;

    private Integer defaults;

    private Integer scope;

    private String normalForm;

    /**
     * FormEntity has no property for this list. Form-to-field links live in FormFieldEntity rows
     * holding formId, fieldId and sort.
     */
    private List<FieldEx> fieldList = new ArrayList<>();

    private List<FieldEx> customFieldList = new ArrayList<>();

    public String getId() {
        return id;
    }

    /**
     * Returns this form, unlike the other setters in the class, so calls can chain, for example
     * new Form().setId(id).
     */
    public Form setId(String id) {
        this.id = id;
        return this;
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

    public String getNormalForm() {
        return normalForm;
    }

    public void setNormalForm(String normalForm) {
        this.normalForm = normalForm;
    }

    public List<FieldEx> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<FieldEx> fieldList) {
        this.fieldList = fieldList;
    }

    public List<FieldEx> getCustomFieldList() {
        return customFieldList;
    }

    public void setCustomFieldList(List<FieldEx> customFieldList) {
        this.customFieldList = customFieldList;
    }
}
