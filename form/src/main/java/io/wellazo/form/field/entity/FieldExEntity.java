/*
 * Maps one row of pcs_foc_field through JPA. With no @Column annotations, each field maps to a
 * column named from the field name by the provider's naming strategy.
 */
package io.wellazo.form.field.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 字段-entity，fieldType 为字段类型id
 */
@Entity
@Table(name = "pcs_foc_field")
public class FieldExEntity {

    @Id
    private String id;

    private String name;

    private String code;

    private Integer sort;

    /**
     * Holds the type id as a plain string, not a FieldTypeEntity relation, so loading a field
     * through JPA never loads its type.
     */
    private String fieldType;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }
}
