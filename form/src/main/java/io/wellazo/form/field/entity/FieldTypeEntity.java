/*
 * Maps one row of pcs_foc_field_type through JPA. It has no property for FieldType's
 * fieldRelationNum.
 */
package io.wellazo.form.field.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 字段类型-entity
 */
@Entity
@Table(name = "pcs_foc_field_type")
public class FieldTypeEntity {

    @Id
    private String id;

    private String name;

    private String code;

    private String group;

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

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
