package io.wellazo.form.form.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.form.form.model.DmForm;
import io.wellazo.form.form.model.DmFormQuery;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * DmFormService
 */
public interface DmFormService {

    /**
     * 创建D&M表单
     * @param dmForm 表单对象
     * @return formId
     */
    String createDmForm(@NotNull @Valid DmForm dmForm);

    /**
     * 更新D&M表单
     * @param dmForm 表单对象
     */
    void updateDmForm(@NotNull @Valid DmForm dmForm);

    /**
     * 删除D&M表单
     * @param id 表单Id
     */
    void deleteDmForm(@NotNull String id);

    /**
     * 查询D&M表单
     * @param id 表单Id
     */
    DmForm findOne(@NotNull String id);

    /**
     * 查询D&M表单列表
     * @param id 表单Id列表
     */
    List<DmForm> findList(List<String> id);

    /**
     * 查询D&M表单
     * @param id 表单Id
     * @return dmForm
     */
    DmForm findDmForm(@NotNull String id);

    /**
     * 查询所有表单
     * @return dmForm
     */
    List<DmForm> findAllDmForm();

    /**
     * 查询D&M表单
     * @param dmFormQuery 表单对象
     * @return dmForm
     */
    List<DmForm> findDmFormList(DmFormQuery dmFormQuery);

    /**
     * 分页查询D&M表单
     * @param dmFormQuery 表单对象
     * @return dmForm
     */
    Pagination<DmForm> findDmFormPage(DmFormQuery dmFormQuery);

    /**
     * 初始化表单实例
     * @param domainId 业务域ID
     */
    void initDmForms(String domainId);

    /**
     * 复制表单
     * @param formId 表单id
     * @param domainId 业务域ID
     */
    String cloneFormById(@NotNull String formId, @NotNull String domainId);

    /**
     * 查询已存在的表单
     * @param dmFormQuery 表单对象
     * @return 表单
     */
    DmForm existDmForm(DmFormQuery dmFormQuery);

}
