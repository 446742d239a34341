package io.wellazo.form.field.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.form.field.model.FieldType;
import io.wellazo.form.field.model.FieldTypeQuery;
import io.wellazo.join.annotation.FindAll;
import io.wellazo.join.annotation.FindList;
import io.wellazo.join.annotation.FindOne;
import io.wellazo.join.annotation.JoinProvider;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * Registers this service as the join provider for FieldType, through the tagged lookups below.
 */
@JoinProvider(model = FieldType.class)
public interface FieldTypeService {

    /**
     * 创建字段类型
     * @param fieldType 字段类型对象
     * @return 字段类型id
     */
    String createFieldType(@NotNull @Valid FieldType fieldType);

    /**
     * 更新字段类型
     * @param fieldType 字段类型对象
     */
    void updateFieldType(@NotNull @Valid FieldType fieldType);

    /**
     * 删除字段类型
     * @param id 字段类型id
     */
    void deleteFieldType(@NotNull String id);

    /**
     * Plain lookup used for joins. findFieldType is the call the controller uses.
     */
    @FindOne
    FieldType findOne(@NotNull String id);

    /**
     * Lookup by a list of ids for joins. Each element is one field type id.
     */
    @FindList
    List<FieldType> findList(List<String> idList);

    /**
     * 查找字段类型
     * @param id 字段类型id
     * @return 字段类型
     */
    FieldType findFieldType(@NotNull String id);

    /**
     * 查找所有字段类型
     * @return 字段类型列表
     */
    @FindAll
    List<FieldType> findAllFieldType();

    /**
     * 根据查询对象查找字段类型列表，带各类型的字段数量
     * @param fieldTypeQuery 查询条件
     * @return 字段类型列表
     */
    List<FieldType> findFieldTypeList(FieldTypeQuery fieldTypeQuery);

    /**
     * 根据查询对象按分页查找字段类型
     * @param fieldTypeQuery 查询条件
     * @return 分页字段类型数据
     */
    Pagination<FieldType> findFieldTypePage(FieldTypeQuery fieldTypeQuery);
}
