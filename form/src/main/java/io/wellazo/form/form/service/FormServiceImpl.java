/*
 * Manages forms and copies of them. Creating a form stores it, and when the form names a normal
 * form, links that normal form's system-group fields to the new one. cloneForm builds on
 * createForm, then copies the source's links, skipping fields that findLinkedFieldIds reports as
 * already linked so the normal form's fields are not doubled. findFormWithNest reads a form with
 * its links, loads each field through FieldService, and sorts the fields into fieldList and
 * customFieldList by the query's group. Deleting removes the form row and then its links.
 */
package io.wellazo.form.form.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.form.field.model.FieldEx;
import io.wellazo.form.field.service.FieldService;
import io.wellazo.form.form.dao.FormDao;
import io.wellazo.form.form.entity.FormEntity;
import io.wellazo.form.form.model.Form;
import io.wellazo.form.form.model.FormField;
import io.wellazo.form.form.model.FormFieldQuery;
import io.wellazo.form.form.model.FormQuery;
import io.wellazo.join.JoinTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
* 表单服务接口实现
*/
@Service
public class FormServiceImpl implements FormService {

    /**
     * The group values that tell system fields and forms from custom ones.
     */
    public static final String GROUP_SYSTEM = "system";
    public static final String GROUP_CUSTOM = "custom";

    @Autowired
    FormDao formDao;

    @Autowired
    FormFieldService formFieldService;

    @Autowired
    FieldService fieldService;

    @Autowired
    JoinTemplate joinTemplate;

    /**
     * 创建表单
     * @param form 表单信息
     * @return String
     */
    @Override
    public String createForm(@NotNull @Valid Form form) {
        // The form row is stored first so its id exists before any link points at it.
        FormEntity formPo = BeanMapper.map(form, FormEntity.class);
        String id = formDao.createForm(formPo);

        //表单中系统字段
        String normalForm = form.getNormalForm();
        // With no normal form named, the form is stored without any links.
        if (StringUtils.isEmpty(normalForm)){
            return id;
        }

        // One link object is reused for every system field; only its field changes between
        // createFormField calls.
        FormField linkFormField = new FormField();
        Form newForm = new Form();
        newForm.setId(id);
        linkFormField.setForm(newForm);

        FormFieldQuery formFieldQuery = new FormFieldQuery();
        formFieldQuery.setFormId(normalForm);

        // These are the links of the normal form, each with its field joined, so the field's group
        // can be read below.
        List<FormField> formFieldList = formFieldService.findFormFieldList(formFieldQuery);
        for (FormField formField : formFieldList){

            FieldEx field = formField.getField();
            String group = field.getGroup();
            //选择系统字段
            if (Objects.equals(group, GROUP_SYSTEM)) {
                // The link refers to the field by id only.
                FieldEx fieldEx = new  FieldEx();
                fieldEx.setId(field.getId());
                linkFormField.setField(fieldEx);

                //放入系统字段
                formFieldService.createFormField(linkFormField);
            }
        }

        return id;
    }

    /**
     * 更新表单信息
     * @param form 表单信息
     */
    @Override
    public void updateForm(@NotNull @Valid Form form) {
        FormEntity formPo = BeanMapper.map(form, FormEntity.class);
        formDao.updateForm(formPo);
    }


    @Override
    public void setDefaultForm(String formId){
        // Delegates entirely to the DAO with the given form id.
        formDao.setDefaultForm(formId);
    }

    @Override
    public void setNormalForm(String formId){
        formDao.setNormalForm(formId);
    }

    /**
     * 删除表单
     * @param id id
     */
    @Override
    public void deleteForm(@NotNull String id) {
        // The form row goes first, then all link rows with that form id.
        formDao.deleteForm(id);

        formFieldService.deleteFormFieldByFormId(id);
    }

    public Form findOne(String id){
        FormEntity formPo = formDao.findForm(id);
        return BeanMapper.map(formPo, Form.class);
    }

    public List<Form> findList(List<String> idList){
        List<FormEntity> formPoList = formDao.findFormList(idList);
        return BeanMapper.mapList(formPoList, Form.class);
    }

    /**
     * 查询表单
     * @param id id
     * @return Form
     */
    @Override
    public Form findForm(@NotNull String id) {
        // Returns the plain mapped form; its field lists are not filled here, as they are by
        // findFormWithNest.
        return findOne(id);
    }

    /**
     * 查询表单
     * @param formQuery formQuery
     * @return Form
     */
    public Form findFormWithNest(FormQuery formQuery) {

        String id = formQuery.getId();
        // An empty or null id returns null without querying.
        if (StringUtils.isEmpty(id)){
            return null;
        }

        Form form = findForm(id);
        if (form == null){
            return null;
        }

        FormFieldQuery formFieldQuery = new FormFieldQuery();
        formFieldQuery.setFormId(id);

        List<FormField> formFieldList = formFieldService.findFormFieldList(formFieldQuery);
        // A form without links comes back with its lists as mapped.
        if (formFieldList == null || formFieldList.size() == 0){
            return form;
        }

        for (FormField formField : formFieldList){
            FieldEx field = formField.getField();
            if (field == null){
                continue;
            }

            // The full field is loaded through FieldService, and links whose field is missing are
            // skipped.
            FieldEx fieldWithItems = fieldService.findField(field.getId());
            if(fieldWithItems == null){
                continue;
            }

            // A query without a group is taken as any other value.
            String group = Objects.toString(formQuery.getGroup(), "");
            String fieldTypeGroup = fieldWithItems.getGroup();

            // For example, with group "system" only system fields go into fieldList. With "custom"
            // only custom fields go into customFieldList. With any other value, including a null
            // group read as "", every field goes into fieldList and custom ones, matched ignoring
            // case, also go into customFieldList.
            switch (group){
                case GROUP_SYSTEM:
                    if(Objects.equals(fieldTypeGroup,GROUP_SYSTEM)){
                        form.getFieldList().add(fieldWithItems);
                    }
                    break;
                case GROUP_CUSTOM:
                    if(Objects.equals(fieldTypeGroup,GROUP_CUSTOM)){
                        form.getCustomFieldList().add(fieldWithItems);
                    }
                    break;
                default:
                    form.getFieldList().add(fieldWithItems);
                    //查询数据模型的自定义字段
                    if (GROUP_CUSTOM.equalsIgnoreCase(fieldWithItems.getGroup())){
                        form.getCustomFieldList().add(fieldWithItems);
                    }
                    break;
            }
        }

        return form;
    }

    /**
     * 查询所有表单
     * @return List<Form>
     */
    @Override
    public List<Form> findAllForm() {
        List<FormEntity> formPoList = formDao.findAllForm();
        return BeanMapper.mapList(formPoList, Form.class);
    }

    /**
     * 查询表单列表
     * @param formQuery 查询类
     * @return List<Form>
     */
    @Override
    public List<Form> findFormList(FormQuery formQuery) {
        List<FormEntity> formPoList = formDao.findFormList(formQuery);
        return BeanMapper.mapList(formPoList, Form.class);
    }

    /**
     * 查询表单分页
     * @param formQuery 查询类
     * @return Pagination<Form>
     */
    @Override
    public Pagination<Form> findFormPage(FormQuery formQuery) {
        Pagination<FormEntity> pagination = formDao.findFormPage(formQuery);
        List<Form> formList = BeanMapper.mapList(pagination.getDataList(), Form.class);
        return PaginationBuilder.build(pagination,formList);
    }

    /**
     * 克隆表单
     * @param formId 源表单id
     * @param formName 新表单名
     * @return String
     */
    @Override
    public String cloneForm(String formId,String formName){
        Form form = findForm(formId);
        if (form == null){
            return null;
        }
        // The copy is not marked as a default form and takes the new name.
        form.setDefaults(0);
        form.setName(formName);
        // createForm links the normal form's system fields to the new form before the loop below
        // copies the source links.
        String newFormId = createForm(form);

        FormFieldQuery formFieldQuery = new FormFieldQuery();
        formFieldQuery.setFormId(formId);
        // The links are read from the source form id, not the new one.
        List<FormField> formFieldList = formFieldService.findFormFieldList(formFieldQuery);

        // The fields that createForm has linked from the normal form are not linked again.
        List<String> linkedFieldIds = findLinkedFieldIds(formFieldService, newFormId);

        // The null check lets a source without readable links yield a form with only the links
        // createForm made.
        if (formFieldList != null){
            for (FormField formField : formFieldList){
                if (linkedFieldIds.contains(formField.getField().getId())){
                    continue;
                }
                // Each other source link is repointed at the new form through the chained setter,
                // then stored again.
                formField.setForm(new Form().setId(newFormId));
                // Each remaining source link is stored again against the new form.
                formFieldService.createFormField(formField);
            }
        }

        return newFormId;
    }

    /**
     * The ids of the fields linked to the form, so that none is linked to it twice.
     */
    static List<String> findLinkedFieldIds(FormFieldService formFieldService, String formId) {
        // The result has one entry per link, so if createForm linked fields A and B, it is [A, B],
        // and a source link to A is then skipped.
        FormFieldQuery formFieldQuery = new FormFieldQuery();
        formFieldQuery.setFormId(formId);
        List<String> fieldIdList = new ArrayList<>();
        // This relies on findFormFieldList having joined each link's field, so its id can be read.
        for (FormField formField : formFieldService.findFormFieldList(formFieldQuery)) {
            fieldIdList.add(formField.getField().getId());
        }
        return fieldIdList;
    }

}
