/*
 * Maps one row of pcs_foc_dm_form through JPA. It links a domain to forms only by id strings.
 */
package io.wellazo.form.form.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 项目域表单-entity
 */
@Entity
@Table(name = "pcs_foc_dm_form")
public class DmFormEntity {

    @Id
    private String id;

    private String domainId;

    /**
     * Holds the id of a FormEntity row as a string with no JPA relation. DmForm carries the whole
     * Form in its place.
     */
    private String formId;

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

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getGlobalFormId() {
        return globalFormId;
    }

    public void setGlobalFormId(String globalFormId) {
        this.globalFormId = globalFormId;
    }
}
