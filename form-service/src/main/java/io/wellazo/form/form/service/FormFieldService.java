package io.wellazo.form.form.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.form.form.model.FormField;
import io.wellazo.form.form.model.FormFieldQuery;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * FormFieldService
 */
public interface FormFieldService {

    /**
     * 创建表单字段
     * @param formField 表单字段对象
     * @return 表单字段id
     */
    String createFormField(@NotNull @Valid FormField formField);

    /**
     * 更新表单字段
     * @param formField 表单字段对象
     */
    void updateFormField(@NotNull @Valid FormField formField);

    /**
     * 删除表单字段
     * @param id 表单字段id
     */
    void deleteFormField(@NotNull String id);

    /**
     * 删除表单字段
     * @param formId 表单id
     */
    void deleteFormFieldByFormId(@NotNull String formId);

    /**
     * 查询表单字段
     * @param id 表单字段Id
     * @return formField对象
     */
    FormField findFormField(@NotNull String id);

    /**
     * 查询所有表单字段
     * @return 表单字段列表
     */
    List<FormField> findAllFormField();

    /**
     * 查询表单字段列表
     * @param formFieldQuery formField对象
     * @return 表单字段列表
     */
    List<FormField> findFormFieldList(FormFieldQuery formFieldQuery);

    /**
     * 查询表单字段列表数量
     * @param formFieldQuery formField对象
     * @return 表单字段数量
     */
    Integer findFormFieldLists(FormFieldQuery formFieldQuery);

    /**
     * 分页查询表单字段
     * @param formFieldQuery formField对象
     * @return 表单字段列表
     */
    Pagination<FormField> findFormFieldPage(FormFieldQuery formFieldQuery);
}
