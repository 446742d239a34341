/*
 * Carries a field together with its type, its select items and its count of form links, the shape
 * the field endpoints read and return. The Insert and Update interfaces are validation groups. A
 * blank name is refused only when Insert is validated, and a blank id only when Update is
 * validated.
 */
package io.wellazo.form.field.model;

import java.util.List;

import javax.validation.constraints.NotBlank;

/**
 * 字段
 */
public class FieldEx {

    /**
     * Validation group of creation.
     */
    public interface Insert {
    }

    /**
     * Validation group of update.
     */
    public interface Update {
    }

    @NotBlank(groups = Update.class)
    private String id;

    @NotBlank(groups = Insert.class)
    private String name;

    private String code;

    private Integer sort;

    private FieldType fieldType;

    private List<SelectItem> selectItemList;

    /**
     * Filled in with the number of form links when fields are listed by the paged field lookup.
     */
    private Integer formRelationNum;

    public String getId() {
        return id;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters.
     */
    public FieldEx setId(String id) {
        this.id = id;
        return this;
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

    public FieldType getFieldType() {
        return fieldType;
    }

    public void setFieldType(FieldType fieldType) {
        this.fieldType = fieldType;
    }

    public List<SelectItem> getSelectItemList() {
        return selectItemList;
    }

    public void setSelectItemList(List<SelectItem> selectItemList) {
        this.selectItemList = selectItemList;
    }

    public Integer getFormRelationNum() {
        return formRelationNum;
    }

    public void setFormRelationNum(Integer formRelationNum) {
        this.formRelationNum = formRelationNum;
    }

    /**
     * @return the group of the joined field type, such as system or custom
     */
    public String getGroup() {
        // Null when no field type is set.
        return fieldType == null ? null : fieldType.getGroup();
    }
}
