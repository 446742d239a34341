package io.wellazo.form.field.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.form.field.model.FieldEx;
import io.wellazo.form.field.model.FieldQuery;
import io.wellazo.join.annotation.FindAll;
import io.wellazo.join.annotation.FindList;
import io.wellazo.join.annotation.FindOne;
import io.wellazo.join.annotation.JoinProvider;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * Registers this service as the join provider for FieldEx. The lookups tagged FindOne, FindList
 * and FindAll below are the ones exposed to joins.
 */
@JoinProvider(model = FieldEx.class)
public interface FieldService {

    /**
     * 创建字段及其下拉选项
     * @param field 字段对象
     * @return 字段id
     */
    String createFieldWithNest(@NotNull @Valid FieldEx field);

    /**
     * 检查名称是否已经存在
     * @param name 字段名称
     * @return 是否存在
     */
    boolean isExists(String name);

    /**
     * 更新字段
     * @param field 字段对象
     */
    void updateField(@NotNull @Valid FieldEx field);

    /**
     * 删除字段及其下拉选项
     * @param id 字段id
     */
    void deleteField(@NotNull String id);

    /**
     * 查找引用
     * @param id 字段id
     * @return 引用该字段的表单字段数量
     */
    int findReferences(String id);

    /**
     * Plain lookup used for joins. findField is the variant documented to bring the type and
     * select items along.
     */
    @FindOne
    FieldEx findOne(@NotNull String id);

    /**
     * Lookup by a list of ids for joins. Each element is one field id.
     */
    @FindList
    List<FieldEx> findList(List<String> idList);

    /**
     * 查找字段及其类型和下拉选项
     * @param id 字段id
     * @return 字段
     */
    FieldEx findField(@NotNull String id);

    /**
     * 查找所有字段
     * @return 字段列表
     */
    @FindAll
    List<FieldEx> findAllField();

    /**
     * 根据查询对象查找字段列表
     * @param fieldQuery 查询条件
     * @return 字段列表
     */
    List<FieldEx> findFieldList(FieldQuery fieldQuery);

    /**
     * 查询某字段类型的字段数量
     * @param fieldQuery 查询条件
     * @return 字段数量
     */
    Integer findFieldLists(FieldQuery fieldQuery);

    /**
     * 根据查询对象按分页查找字段列表
     * @param fieldQuery 查询条件
     * @return 分页字段数据
     */
    Pagination<FieldEx> findFieldPage(FieldQuery fieldQuery);
}
