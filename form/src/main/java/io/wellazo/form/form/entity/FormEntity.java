/*
 * Maps one row of pcs_foc_form through JPA. It stores only the form's own properties: links to
 * fields sit in pcs_foc_form_field rows, so Form's two field lists have no counterpart here.
 */
package io.wellazo.form.form.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 表单-entity
 */
@Entity
@Table(name = "pcs_foc_form")
public class FormEntity {

    @Id
    private String id;

    private String name;

    private String group;

    /**
     * Declared as Integer rather than int, as scope is too, so a null here means the row holds no
     * value.
     */
    private Integer defaults;

    private Integer scope;

    private String normalForm;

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

    public String getNormalForm() {
        return normalForm;
    }

    public void setNormalForm(String normalForm) {
        this.normalForm = normalForm;
    }
}
