/*
 * Stores and reads the links between forms and fields, converting between FormField models and
 * FormFieldEntity rows with BeanMapper and storing them through FormFieldDao. Writes map the model
 * to an entity and pass it to the DAO without any joining. Reads pass their results through
 * JoinTemplate to fill referenced objects. List reads then also join each link's field, and page
 * reads join each link's form. Deleting by form id removes every link row whose formId matches the
 * given id.
 */
package io.wellazo.form.form.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.DeleteBuilders;
import io.wellazo.form.field.model.FieldEx;
import io.wellazo.form.form.dao.FormFieldDao;
import io.wellazo.form.form.entity.FormFieldEntity;
import io.wellazo.form.form.model.Form;
import io.wellazo.form.form.model.FormField;
import io.wellazo.form.form.model.FormFieldQuery;
import io.wellazo.join.JoinTemplate;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
* 表-字段关联服务接口实现
*/
@Service
public class FormFieldServiceImpl implements FormFieldService {

    /**
     * The DAO does all storage of link rows; this service only maps models to entities and joins
     * them.
     */
    @Autowired
    FormFieldDao formFieldDao;

    @Autowired
    JoinTemplate joinTemplate;

    /**
     * 创建表-字段关联
     * @param formField 表-字段关联信息
     * @return String
     */
    @Override
    public String createFormField(@NotNull @Valid FormField formField) {
        // The id returned is the one the DAO gives the stored row, and FormServiceImpl and
        // DmFormServiceImpl call this once per field they link.
        FormFieldEntity formFieldPo = BeanMapper.map(formField, FormFieldEntity.class);
        return formFieldDao.createFormField(formFieldPo);
    }

    /**
     * 更新表-字段关联信息
     * @param formField 表-字段关联信息
     */
    @Override
    public void updateFormField(@NotNull @Valid FormField formField) {
        FormFieldEntity formFieldPo = BeanMapper.map(formField, FormFieldEntity.class);
        formFieldDao.updateFormField(formFieldPo);
    }

    /**
     * 删除表-字段关联
     * @param id id
     */
    @Override
    public void deleteFormField(@NotNull String id) {
        formFieldDao.deleteFormField(id);
    }

    /**
     * 删除表-字段关联
     * @param formId form id
     */
    @Override
    public void deleteFormFieldByFormId(String formId) {
        // The condition matches rows on formId equal to the given value, so every link of that
        // form is removed in one call; FormServiceImpl.deleteForm calls this after deleting the
        // form row.
        DeleteCondition deleteCondition = DeleteBuilders.createDelete(FormFieldEntity.class)
                .eq("formId", formId)
                .get();

        formFieldDao.deleteFormFieldList(deleteCondition);
    }

    /**
     * 查询表-字段关联
     * @param id id
     * @return FormField
     */
    @Override
    public FormField findFormField(@NotNull String id) {
        // A single link is mapped and joined the same way as a list entry, but its field is not
        // joined a second time.
        FormFieldEntity formFieldPo = formFieldDao.findFormField(id);
        FormField formField = BeanMapper.map(formFieldPo, FormField.class);
        joinTemplate.joinQuery(formField);
        return formField;
    }

    /**
     * 查询所有表-字段关联
     * @return List<FormField>
     */
    @Override
    public List<FormField> findAllFormField() {
        List<FormFieldEntity> formFieldPoList = formFieldDao.findAllFormField();
        List<FormField> formFieldList = BeanMapper.mapList(formFieldPoList, FormField.class);
        joinTemplate.joinQuery(formFieldList);
        return formFieldList;
    }

    /**
     * 查询表-字段关联列表
     * @param formFieldQuery 查询类
     * @return List<FormField>
     */
    @Override
    public List<FormField> findFormFieldList(FormFieldQuery formFieldQuery) {
        List<FormFieldEntity> formFieldPoList = formFieldDao.findFormFieldList(formFieldQuery);
        List<FormField> formFieldList = BeanMapper.mapList(formFieldPoList, FormField.class);
        // The list join fills the references of each link. The field of each link is then joined
        // on its own, so callers such as FormServiceImpl.createForm and findLinkedFieldIds can
        // read the field's group and id.
        joinTemplate.joinQuery(formFieldList);

        // Guards the per-field join when the mapper yields no list.
        if (formFieldList !=null){
            for (FormField formField : formFieldList) {
                FieldEx field = formField.getField();
                joinTemplate.joinQuery(field);
            }

        }
        return formFieldList;
    }

    /**
     * 查询表-字段关联列表数量
     * @param formFieldQuery 查询类
     * @return Integer
     */
    @Override
    public Integer findFormFieldLists(FormFieldQuery formFieldQuery) {
        // Returns only the count of matching links from the DAO, not the links themselves.
        return formFieldDao.findFormFieldLists(formFieldQuery);
    }

    /**
     * 查询表-字段关联分页
     * @param formFieldQuery 查询类
     * @return Pagination<FormField>
     */
    @Override
    public Pagination<FormField> findFormFieldPage(FormFieldQuery formFieldQuery) {
        Pagination<FormFieldEntity> pagination =  formFieldDao.findFormFieldPage(formFieldQuery);
        List<FormField> formFieldList = BeanMapper.mapList(pagination.getDataList(),FormField.class);
        // Unlike the list read, the page read joins each link's form rather than its field.
        joinTemplate.joinQuery(formFieldList);

        if (formFieldList !=null){
            for (FormField formField : formFieldList) {
                Form form = formField.getForm();
                joinTemplate.joinQuery(form);
            }

        }

        // The page is rebuilt from the DAO's pagination with the mapped and joined models in place
        // of the entities.
        return PaginationBuilder.build(pagination,formFieldList);
    }
}
