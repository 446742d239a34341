/*
 * Holds one field type as FieldTypeService takes and returns it: its id, name, code and group,
 * plus a count of related fields.
 */
package io.wellazo.form.field.model;

/**
 * 字段类型
 */
public class FieldType {

    private String id;

    private String name;

    private String code;

    private String group;

    /**
     * FieldTypeEntity has no property for this count, so it is not stored with the type and stays
     * null until set.
     */
    private Integer fieldRelationNum;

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

    public Integer getFieldRelationNum() {
        return fieldRelationNum;
    }

    public void setFieldRelationNum(Integer fieldRelationNum) {
        this.fieldRelationNum = fieldRelationNum;
    }
}
