package io.wellazo.form.form.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.form.form.model.Form;
import io.wellazo.form.form.model.FormQuery;
import io.wellazo.join.annotation.FindAll;
import io.wellazo.join.annotation.FindList;
import io.wellazo.join.annotation.FindOne;
import io.wellazo.join.annotation.JoinProvider;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@JoinProvider(model = Form.class)
public interface FormService {

    /**
     * 创建表单
     * @param form 表单对象
     * @return formId
     */
    String createForm(@NotNull @Valid Form form);

    /**
     * 更新表单
     * @param form 表单对象
    */
    void updateForm(@NotNull @Valid Form form);

    /**
     * 设置为默认表单
     * @param formId formId
     */
    void setDefaultForm(String formId);

    /**
     * 取消默认表单
     * @param formId formId
     */
    void setNormalForm(String formId);

    /**
     * 删除表单
     * @param id 表单id
     */
    void deleteForm(@NotNull String id);

    /**  根据id查找表单
     * @param id 表单id
     * @return 表单
     */
    @FindOne
    Form findOne(@NotNull String id);

    @FindList
    List<Form> findList(List<String> id);

    /**
     * 查询表单
     * @param id 表单id
     * @return 表单
     */
    Form findForm(@NotNull String id);

    /**
     * 查询表单
     * @param formQuery 查询条件
     * @return 表单
     */
    Form findFormWithNest(FormQuery formQuery);

    /**  查询所有表单
     * @return 表单列表
     */
    @FindAll
    List<Form> findAllForm();

    /**
     *  根据表单查询条件对象查询表单列表数据
     * @param formQuery 查询条件
     * @return 表单列表
     */
    List<Form> findFormList(FormQuery formQuery);

    /**
     *  根据表单查询条件对象分页查询表单数据
     * @param formQuery 查询条件
     * @return 分页表单数据
     */
    Pagination<Form> findFormPage(FormQuery formQuery);

    /**
     * 复制表单
     * @param formId 表单id
     * @param name 新表单名称
     */
    String cloneForm(String formId, String name);

}
