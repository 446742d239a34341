/*
 * Maps one row of pcs_foc_select_item through JPA.
 */
package io.wellazo.form.field.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 下拉选项-entity
 */
@Entity
@Table(name = "pcs_foc_select_item")
public class SelectItemEntity {

    @Id
    private String id;

    private String name;

    /**
     * Holds the owning field's id as a plain string with no JPA relation to FieldExEntity, so
     * loading an option does not load its field.
     */
    private String fieldId;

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

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }
}
