/*
 * Maps field types between FieldType models and FieldTypeEntity rows with BeanMapper and passes
 * them to FieldTypeDao. Create, update, delete and the single read are direct mappings with no
 * joins or nested data. The filtered list read also asks FieldService for each type's field count,
 * using the type's id as the fieldType filter, and stores that count on the model. The page read
 * returns the mapped page without those counts.
 */
package io.wellazo.form.field.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.form.field.dao.FieldTypeDao;
import io.wellazo.form.field.entity.FieldTypeEntity;
import io.wellazo.form.field.model.FieldQuery;
import io.wellazo.form.field.model.FieldType;
import io.wellazo.form.field.model.FieldTypeQuery;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 字段组-serviceImpl
 */
@Service
public class FieldTypeServiceImpl implements FieldTypeService {
        
    @Autowired
    FieldTypeDao fieldTypeDao;

    @Autowired
    FieldService fieldService;
    
    @Override
    public String createFieldType(@NotNull @Valid FieldType fieldType){
        FieldTypeEntity fieldTypePo = BeanMapper.map(fieldType, FieldTypeEntity.class);
        // The model is mapped to an entity before saving, and the new id from the dao is returned
        // to the caller unchanged.
        return fieldTypeDao.createFieldType(fieldTypePo);
    }
    @Override
    public void updateFieldType(@NotNull @Valid FieldType fieldType){
        FieldTypeEntity fieldTypePo = BeanMapper.map(fieldType, FieldTypeEntity.class);
        fieldTypeDao.updateFieldType(fieldTypePo);
    }

    @Override
    public void deleteFieldType( @NotNull String id){
        // Only the type row is deleted; nothing in this method looks up or changes the fields that
        // use the type.
        fieldTypeDao.deleteFieldType(id);
    }

    public FieldType findOne(String id) {
        FieldTypeEntity fieldTypePo = fieldTypeDao.findFieldType(id);
        return BeanMapper.map(fieldTypePo, FieldType.class);
    }

    public List<FieldType> findList(List<String> idList) {
        List<FieldTypeEntity> fieldTypePoList =  fieldTypeDao.findFieldTypeList(idList);
        return BeanMapper.mapList(fieldTypePoList,FieldType.class);
    }

    @Override
    public FieldType findFieldType(@NotNull String id) {
        // Returns the mapped entity as it is, with no join and no field count, unlike
        // FieldServiceImpl.findField.
        return findOne(id);
    }


    @Override
    public List<FieldType> findAllFieldType() {
        List<FieldTypeEntity> fieldTypePoList = fieldTypeDao.findAllFieldType();
        // The mapped models leave fieldRelationNum unset, because only the filtered list read
        // fills it.
        return BeanMapper.mapList(fieldTypePoList,FieldType.class);
    }

    @Override
    public List<FieldType> findFieldTypeList(FieldTypeQuery fieldTypeQuery) {
        List<FieldTypeEntity> fieldTypePoList = fieldTypeDao.findFieldTypeList(fieldTypeQuery);
        List<FieldType> fieldTypes = BeanMapper.mapList(fieldTypePoList,FieldType.class);

        // Each listed type costs one count query, which matches fields whose field_type equals the
        // type's id; for example, 3 types make 3 extra queries, and each result is stored as
        // fieldRelationNum.
        for(FieldType fieldType : fieldTypes){
            String id = fieldType.getId();

            FieldQuery fieldQuery = new FieldQuery();
            fieldQuery.setFieldType(id);
            Integer fieldNum =  fieldService.findFieldLists(fieldQuery);
            fieldType.setFieldRelationNum(fieldNum);

        }

        return fieldTypes;
    }

    @Override
    public Pagination<FieldType> findFieldTypePage(FieldTypeQuery fieldTypeQuery) {
        Pagination<FieldTypeEntity> pagination= fieldTypeDao.findFieldTypePage(fieldTypeQuery);
        // The page read skips the per-type field count, so fieldRelationNum on these models is
        // filled only by the mapping.
        List<FieldType> fieldTypeList = BeanMapper.mapList(pagination.getDataList(),FieldType.class);
        return PaginationBuilder.build(pagination,fieldTypeList);
    }

}
