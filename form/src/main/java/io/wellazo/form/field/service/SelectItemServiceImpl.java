/*
 * Maps select items between SelectItem models and SelectItemEntity rows with BeanMapper and passes
 * them to SelectItemDao. Every read runs JoinTemplate.joinQuery on the mapped models before
 * returning them, and the page read rebuilds the page around the joined list with
 * PaginationBuilder. FieldServiceImpl is a caller: it creates items for a new field, lists a
 * field's items by fieldId, and deletes them one id at a time when the field goes.
 */
package io.wellazo.form.field.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.form.field.dao.SelectItemDao;
import io.wellazo.form.field.entity.SelectItemEntity;
import io.wellazo.form.field.model.SelectItem;
import io.wellazo.form.field.model.SelectItemQuery;
import io.wellazo.join.JoinTemplate;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 下拉选项-serviceImpl
 */
@Service
public class SelectItemServiceImpl implements SelectItemService {

    @Autowired
    SelectItemDao selectItemDao;

    @Autowired
    JoinTemplate joinTemplate;

    @Override
    public String createSelectItem(@NotNull @Valid SelectItem selectItem) {
        SelectItemEntity selectItemPo = BeanMapper.map(selectItem, SelectItemEntity.class);
        // The item's field reference is mapped along with it, and the returned id is the new row's
        // id.
        return selectItemDao.createSelectItem(selectItemPo);
    }

    @Override
    public void updateSelectItem(@NotNull @Valid SelectItem selectItem) {
        SelectItemEntity selectItemPo = BeanMapper.map(selectItem, SelectItemEntity.class);
        selectItemDao.updateSelectItem(selectItemPo);
    }

    @Override
    public void deleteSelectItem(@NotNull String id) {
        // Deletes a single row by id, and FieldServiceImpl calls it once for each item of a
        // deleted field.
        selectItemDao.deleteSelectItem(id);
    }

    public SelectItem findOne(String id) {
        SelectItemEntity selectItemPo = selectItemDao.findSelectItem(id);
        return BeanMapper.map(selectItemPo, SelectItem.class);
    }

    public List<SelectItem> findList(List<String> idList) {
        List<SelectItemEntity> selectItemPoList = selectItemDao.findSelectItemList(idList);
        return BeanMapper.mapList(selectItemPoList, SelectItem.class);
    }

    @Override
    public SelectItem findSelectItem(@NotNull String id) {
        SelectItem selectItem = findOne(id);
        // The single model is joined directly after mapping, with no not-found check in between.
        joinTemplate.joinQuery(selectItem);
        return selectItem;
    }

    @Override
    public List<SelectItem> findAllSelectItem() {
        List<SelectItemEntity> selectItemPoList = selectItemDao.findAllSelectItem();
        List<SelectItem> selectItemList = BeanMapper.mapList(selectItemPoList, SelectItem.class);
        joinTemplate.joinQuery(selectItemList);
        return selectItemList;
    }

    @Override
    public List<SelectItem> findSelectItemList(SelectItemQuery selectItemQuery) {
        // Calling with only fieldId set returns all the items of one field, already joined, which
        // FieldServiceImpl uses when it reads and deletes fields.
        List<SelectItemEntity> selectItemPoList = selectItemDao.findSelectItemList(selectItemQuery);
        List<SelectItem> selectItemList = BeanMapper.mapList(selectItemPoList, SelectItem.class);
        joinTemplate.joinQuery(selectItemList);
        return selectItemList;
    }

    @Override
    public Pagination<SelectItem> findSelectItemPage(SelectItemQuery selectItemQuery) {
        Pagination<SelectItemEntity> pagination = selectItemDao.findSelectItemPage(selectItemQuery);
        List<SelectItem> selectItemList = BeanMapper.mapList(pagination.getDataList(), SelectItem.class);
        joinTemplate.joinQuery(selectItemList);
        // The paging data comes from the entity page and the content from the mapped, joined
        // models.
        return PaginationBuilder.build(pagination, selectItemList);
    }
}
