/*
 * Holds one option as SelectItemService takes and returns it.
 */
package io.wellazo.form.field.model;

/**
 * 下拉选项
 */
public class SelectItem {

    private String id;

    private String name;

    /**
     * Holds the owning field as a whole FieldEx, where SelectItemEntity keeps only its fieldId
     * string.
     */
    private FieldEx field;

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

    public FieldEx getField() {
        return field;
    }

    public void setField(FieldEx field) {
        this.field = field;
    }
}
