package io.wellazo.form.form.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.exception.ApplicationException;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.form.field.model.FieldEx;
import io.wellazo.form.form.dao.DmFormDao;
import io.wellazo.form.form.entity.DmFormEntity;
import io.wellazo.form.form.model.DmForm;
import io.wellazo.form.form.model.DmFormQuery;
import io.wellazo.form.form.model.Form;
import io.wellazo.form.form.model.FormField;
import io.wellazo.form.form.model.FormFieldQuery;
import io.wellazo.form.form.model.FormQuery;
import io.wellazo.join.JoinTemplate;

import java.util.List;
import java.util.Objects;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
* 数据模型service接口实现
*/
@Service
public class DmFormServiceImpl implements DmFormService {

    @Autowired
    DmFormDao dmFormDao;

    @Autowired
    JoinTemplate joinTemplate;

    @Autowired
    FormService formService;

    @Autowired
    FormFieldService formFieldService;

    /**
     * 创建数据模型
     * @param dmForm 数据模型
     * @return string
     */
    @Override
    public String createDmForm(@NotNull @Valid DmForm dmForm) {
        // The caller's form is changed in place: scope is set to 2 and group to "custom" before it
        // is stored.
        Form form = dmForm.getForm();
        form.setScope(2);
        form.setGroup(FormServiceImpl.GROUP_CUSTOM);
        //创建表单
        String formId = formService.createForm(form);

        // The data model keeps only a reference carrying the new form id, so the entity mapped
        // from it holds just that id and none of the other form fields.
        Form formRef = new Form();
        formRef.setId(formId);
        dmForm.setForm(formRef);

        DmFormEntity dmFormPo = BeanMapper.map(dmForm, DmFormEntity.class);

        String id = dmFormDao.createDmForm(dmFormPo);

        //表单中系统字段
        String normalForm = form.getNormalForm();
        // With no normal form set, no system fields are copied, and the data model id is returned.
        if (StringUtils.isEmpty(normalForm)) {
            return id;
        }

        // One link object is reused for every copied field. Only its field changes between
        // createFormField calls. createForm has already linked the system fields of the normal
        // form, and those are not linked again.
        FormField linkFormField = new FormField();
        Form newForm = new Form();
        newForm.setId(formId);
        linkFormField.setForm(newForm);
        List<String> linkedFieldIds = FormServiceImpl.findLinkedFieldIds(formFieldService, formId);

        FormFieldQuery formFieldQuery = new FormFieldQuery();
        formFieldQuery.setFormId(normalForm);

        List<FormField> formFieldList = formFieldService.findFormFieldList(formFieldQuery);
        // Only fields whose group is exactly "system" are copied. A null group never matches.
        for (FormField formField : formFieldList) {

            FieldEx field = formField.getField();
            String group = field.getGroup();
            //选择系统字段
            if (Objects.equals(group, FormServiceImpl.GROUP_SYSTEM) && !linkedFieldIds.contains(field.getId())) {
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
     * 更新信息
     * @param dmForm 数据模型
     */
    @Override
    public void updateDmForm(@NotNull @Valid DmForm dmForm) {
       // Only the underlying form is updated. The data model record itself is left as stored.
       formService.updateForm(dmForm.getForm());
    }

    /**
     * 删除数据模型
     * @param id id
     */
    @Override
    public void deleteDmForm(@NotNull String id) {
        // The form is removed first, and with it its field links through FormService.deleteForm.
        // The data model record is removed after that.
        DmForm dmForm = findOne(id);

        Form form = dmForm.getForm();
        formService.deleteForm(form.getId());

        dmFormDao.deleteDmForm(id);
    }

    /**
     * Plain load without joinQuery. Use findDmForm when the joined references are needed.
     */
    public DmForm findOne(String id) {
        DmFormEntity dmFormPo = dmFormDao.findDmForm(id);
        return BeanMapper.map(dmFormPo, DmForm.class);
    }

    public List<DmForm> findList(List<String> idList) {
        List<DmFormEntity> dmFormPoList = dmFormDao.findDmFormList(idList);
        return BeanMapper.mapList(dmFormPoList, DmForm.class);
    }

    /**
     * 查询数据模型
     * @param id id
     * @return DmForm
     */
    @Override
    public DmForm findDmForm(@NotNull String id) {
        DmForm dmForm = findOne(id);
        joinTemplate.joinQuery(dmForm);
        return dmForm;
    }

    /**
     * 查询所有数据模型
     * @return List<DmForm>
     */
    @Override
    public List<DmForm> findAllDmForm() {
        List<DmFormEntity> dmFormPoList = dmFormDao.findAllDmForm();
        List<DmForm> dmFormList = BeanMapper.mapList(dmFormPoList, DmForm.class);
        joinTemplate.joinQuery(dmFormList);
        return dmFormList;
    }

    /**
     * 查询数据模型列表
     * @param dmFormQuery 数据模型查询类
     * @return List<DmForm>
     */
    @Override
    public List<DmForm> findDmFormList(DmFormQuery dmFormQuery) {
        List<DmFormEntity> dmFormPoList = dmFormDao.findDmFormList(dmFormQuery);
        List<DmForm> dmFormList = BeanMapper.mapList(dmFormPoList, DmForm.class);
        joinTemplate.joinQuery(dmFormList);
        return dmFormList;
    }

    /**
     * 查询数据模型分页
     * @param dmFormQuery 数据模型查询类
     * @return Pagination<DmForm>
     */
    @Override
    public Pagination<DmForm> findDmFormPage(DmFormQuery dmFormQuery) {
        Pagination<DmFormEntity> pagination = dmFormDao.findDmFormPage(dmFormQuery);
        List<DmForm> dmFormList = BeanMapper.mapList(pagination.getDataList(), DmForm.class);
        joinTemplate.joinQuery(dmFormList);
        return PaginationBuilder.build(pagination,dmFormList);
    }

    /**
     * 初始化
     * @param domainId domainId
     */
    @Override
    public void initDmForms(String domainId) {
        // Each form in the "system" group is cloned into a scope-2 form and registered as a data
        // model for the given domain. A null or empty list does nothing.
        FormQuery formQuery = new FormQuery();
        formQuery.setGroup(FormServiceImpl.GROUP_SYSTEM);
        List<Form> formList = formService.findFormList(formQuery);

        if (formList == null || formList.size() == 0) {
            return;
        }

        for (Form form : formList) {
            // cloneForm gives the form the id of its copy, so the global form's id is kept first.
            String globalFormId = form.getId();
            Form newForm = cloneForm(form);

            DmForm dmForm = new DmForm();
            dmForm.setDomainId(domainId);
            dmForm.setForm(newForm);
            dmForm.setGlobalFormId(globalFormId);

            DmFormEntity dmFormPo = BeanMapper.map(dmForm, DmFormEntity.class);
            dmFormDao.createDmForm(dmFormPo);
        }
    }

    /**
     * 克隆表单
     * @param form 表单
     * @return Form
     */
    public Form cloneForm(Form form) {

        // The source id is saved before it is cleared, because the field links are read from the
        // source form.
        String formId = form.getId();
        // No copy is made. The given form object is changed and returned, so after this call it
        // carries the new form id.
        // The source id is cleared so it is not handed to createForm. The new id is written back
        // after the insert.
        form.setId(null);
        form.setScope(2);

        String newFormId = formService.createForm(form);
        form.setId(newFormId);

        FormFieldQuery formFieldQuery = new FormFieldQuery();
        formFieldQuery.setFormId(formId);
        List<FormField> formFieldList = formFieldService.findFormFieldList(formFieldQuery);

        if (formFieldList == null || formFieldList.size() == 0){
            return form;
        }

        List<String> linkedFieldIds = FormServiceImpl.findLinkedFieldIds(formFieldService, newFormId);
        for (FormField formField : formFieldList) {
            // Links read from the source are reused: the id is cleared and the link is repointed
            // to the new form, so each one is stored again against it, but for the fields that
            // createForm has linked from the normal form.
            if (linkedFieldIds.contains(formField.getField().getId())) {
                continue;
            }
            formField.setId(null);
            formField.setForm(form);
            formFieldService.createFormField(formField);
        }
        return form;
    }

    /**
     * 克隆表单
     * @param formId 表单 id
     * @param domainId domainId
     * @return String
     */
    public String cloneFormById(String formId,String domainId) {

        // Same steps as cloneForm, starting from a form id. A data model record for the domain is
        // then created for the new form.
        Form newForm = formService.findForm(formId);
        if (newForm == null) {
            return null;
        }
        newForm.setId(null);
        newForm.setScope(2);

        String newFormId = formService.createForm(newForm);
        newForm.setId(newFormId);

        FormFieldQuery formFieldQuery = new FormFieldQuery();
        formFieldQuery.setFormId(formId);
        List<FormField> formFieldList = formFieldService.findFormFieldList(formFieldQuery);

        List<String> linkedFieldIds = FormServiceImpl.findLinkedFieldIds(formFieldService, newFormId);
        for (FormField formField : formFieldList) {
            if (linkedFieldIds.contains(formField.getField().getId())) {
                continue;
            }
            formField.setId(null);
            formField.setForm(newForm);
            formFieldService.createFormField(formField);
        }

        DmForm dmForm = new DmForm();
        dmForm.setDomainId(domainId);
        dmForm.setForm(newForm);
        dmForm.setGlobalFormId(formId);

        DmFormEntity dmFormPo = BeanMapper.map(dmForm, DmFormEntity.class);
        dmFormDao.createDmForm(dmFormPo);

        return newFormId;
    }

    /**
     * 判断数据注册是否存在
     * @param dmFormQuery 数据模型查询类
     * @return DmForm
     */
    public DmForm existDmForm(DmFormQuery dmFormQuery) {
        // Throws only when both globalFormId and domainId are empty. Either one alone is enough to
        // query.
        if (StringUtils.isEmpty(dmFormQuery.getGlobalFormId()) && StringUtils.isEmpty(dmFormQuery.getDomainId())) {
            throw new ApplicationException(5000, "缺失 globalFormId, domainId");
        }

        List<DmForm> dmFormList = findDmFormList(dmFormQuery);

        // Returns the first match, or null when nothing matches.
        if (dmFormList.size() > 0) {
            return dmFormList.get(0);
        }

        return null;
    }
}
