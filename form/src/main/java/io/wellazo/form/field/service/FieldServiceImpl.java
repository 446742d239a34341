/*
 * Maps fields between FieldEx models and FieldExEntity rows with BeanMapper, and keeps each
 * field's select items in step with it through SelectItemService. A nested create saves the field
 * first, so its new id can be set on every item. A delete removes the field row and then each item
 * found by fieldId. Reads run JoinTemplate.joinQuery on the mapped models; the single read
 * attaches the field's items, and the list read does so only when a code filter is given. The page
 * read also sets each field's form-link count through FormFieldService, with one count query per
 * field.
 */
package io.wellazo.form.field.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.form.field.dao.FieldDao;
import io.wellazo.form.field.entity.FieldExEntity;
import io.wellazo.form.field.model.FieldEx;
import io.wellazo.form.field.model.FieldQuery;
import io.wellazo.form.field.model.SelectItem;
import io.wellazo.form.field.model.SelectItemQuery;
import io.wellazo.form.form.model.FormFieldQuery;
import io.wellazo.form.form.service.FormFieldService;
import io.wellazo.join.JoinTemplate;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 字段Pz-serviceImpl
 */
@Service
public class FieldServiceImpl implements FieldService {
        
    @Autowired
    FieldDao fieldDao;
    
    @Autowired
    JoinTemplate joinTemplate;

    @Autowired
    SelectItemService selectItemService;

    @Autowired
    FormFieldService formFieldService;
    
    public String createField(@NotNull @Valid FieldEx field){
        // The model is mapped to an entity before saving, and the id the dao returns is the one
        // callers use to refer to the new field.
        FieldExEntity fieldPo = BeanMapper.map(field, FieldExEntity.class);
        return fieldDao.createField(fieldPo);
    }
    @Override
    public String createFieldWithNest(FieldEx field) {
        // The field is saved before its items so that its id exists; a null item list creates the
        // field alone.
        String id = createField(field);
        List<SelectItem> selectItemList = field.getSelectItemList();
        if(selectItemList != null){
            for (SelectItem selectItem: selectItemList){
                // Each item gets a FieldEx that holds only the new id, and this is the whole field
                // reference that is mapped and saved with the item.
                selectItem.setField(new FieldEx().setId(id));
                selectItemService.createSelectItem(selectItem);
            }
        }
        return id;
    }

    @Override
    public boolean isExists(String name){
        return fieldDao.isExists(name);
    }
    @Override
    public void updateField(@NotNull @Valid FieldEx field){
        FieldExEntity fieldPo = BeanMapper.map(field, FieldExEntity.class);
        fieldDao.updateField(fieldPo);
    }

    @Override
    public void deleteField( @NotNull String id){
        // The field row goes first, and its items are then looked up with fieldId = id, so the
        // lookup needs only the id and does not need the field row to still exist.
        fieldDao.deleteField(id);


        SelectItemQuery selectItemQuery = new SelectItemQuery();
        selectItemQuery.setFieldId(id);
        List<SelectItem> selectItemList = selectItemService.findSelectItemList(selectItemQuery);
        if(selectItemList != null){
            for(SelectItem selectItem:selectItemList){
                // Items are deleted one by one, so a field with 5 items makes 5 delete calls after
                // the single list query.
                selectItemService.deleteSelectItem(selectItem.getId());
            }
        }

    }

    @Override
    public int findReferences(String id) {
        // Returns the number of form-field links for the field, where 0 means no form uses it.
        return fieldDao.findReferences(id);
    }

    public FieldEx findOne(String id) {
        FieldExEntity fieldPo = fieldDao.findField(id);
        return BeanMapper.map(fieldPo, FieldEx.class);
    }

    public List<FieldEx> findList(List<String> idList) {
        List<FieldExEntity> fieldPoList = fieldDao.findFieldList(idList);
        return BeanMapper.mapList(fieldPoList,FieldEx.class);
    }

    @Override
    public FieldEx findField(@NotNull String id) {
        FieldEx field = findOne(id);
        // A missing field returns null early, before any join or select-item lookup runs.
        if(field==null){
            return null;
        }
        joinTemplate.joinQuery(field);

        SelectItemQuery selectItemQuery = new SelectItemQuery();
        selectItemQuery.setFieldId(id);
        List<SelectItem> selectItemList = selectItemService.findSelectItemList(selectItemQuery);
        // Items are set only when the lookup returns a list; otherwise the field keeps whatever
        // select-item list the mapping gave it.
        if(selectItemList != null){
            field.setSelectItemList(selectItemList);
        }

        return field;
    }

    @Override
    public List<FieldEx> findAllField() {
        List<FieldExEntity> fieldPoList = fieldDao.findAllField();
        List<FieldEx> fieldList = BeanMapper.mapList(fieldPoList,FieldEx.class);
        joinTemplate.joinQuery(fieldList);
        return fieldList;
    }

    @Override
    public List<FieldEx> findFieldList(FieldQuery fieldQuery) {
        List<FieldExEntity> fieldPoList = fieldDao.findFieldList(fieldQuery);
        List<FieldEx> fieldList = BeanMapper.mapList(fieldPoList,FieldEx.class);
        joinTemplate.joinQuery(fieldList);

        // Items are loaded only when a code was given, and a null or empty code returns the joined
        // list without the lookups. For example, with code "gender" each matching field gets its
        // items, at one query per field.
        if( StringUtils.isEmpty( fieldQuery.getCode())){
            return fieldList;
        }

        for( FieldEx fieldEx : fieldList){
            SelectItemQuery selectItemQuery = new SelectItemQuery();
            selectItemQuery.setFieldId(fieldEx.getId());
            List<SelectItem> selectItemList = selectItemService.findSelectItemList(selectItemQuery);
            fieldEx.setSelectItemList(selectItemList);
        }

        return fieldList;
    }

    @Override
    public Integer findFieldLists(FieldQuery fieldQuery) {
        // Counts the fields whose field_type equals the query's fieldType, and any other filter on
        // the query has no effect.
        return fieldDao.findFieldLists(fieldQuery);
    }

    @Override
    public Pagination<FieldEx> findFieldPage(FieldQuery fieldQuery) {
        Pagination<FieldExEntity> pagination = fieldDao.findFieldPage(fieldQuery);
        List<FieldEx> fieldList = BeanMapper.mapList(pagination.getDataList(),FieldEx.class);

        // Each field on the page costs one FormFieldService count, which is stored as
        // formRelationNum, so a page of 10 fields makes 10 extra queries.
        for(FieldEx fieldEx : fieldList){
            FormFieldQuery formFieldQuery = new FormFieldQuery();
            formFieldQuery.setFieldId(fieldEx.getId());
            Integer formFieldNum = formFieldService.findFormFieldLists(formFieldQuery);
            fieldEx.setFormRelationNum(formFieldNum);
        }

        joinTemplate.joinQuery(fieldList);

        // Combines the paging data of the entity page with the mapped, joined models.
        return PaginationBuilder.build(pagination,fieldList);
    }
}
