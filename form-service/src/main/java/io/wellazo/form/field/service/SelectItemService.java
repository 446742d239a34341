package io.wellazo.form.field.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.form.field.model.SelectItem;
import io.wellazo.form.field.model.SelectItemQuery;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * SelectItemService
 */
public interface SelectItemService {

    /**
     * 创建下拉选项
     * @param selectItem 下拉选项对象
     * @return 下拉选项id
     */
    String createSelectItem(@NotNull @Valid SelectItem selectItem);

    /**
     * 更新下拉选项
     * @param selectItem 下拉选项对象
     */
    void updateSelectItem(@NotNull @Valid SelectItem selectItem);

    /**
     * 删除下拉选项
     * @param id 下拉选项id
     */
    void deleteSelectItem(@NotNull String id);

    /**
     * Unlike FieldService and FieldTypeService, this interface carries no join annotations, so
     * this lookup is not registered for joins.
     */
    SelectItem findOne(@NotNull String id);

    /**
     * Takes a list of select item ids. It has no join tag either.
     */
    List<SelectItem> findList(List<String> idList);

    /**
     * 查找下拉选项，带其字段
     * @param id 下拉选项id
     * @return 下拉选项
     */
    SelectItem findSelectItem(@NotNull String id);

    /**
     * 查找所有下拉选项
     * @return 下拉选项列表
     */
    List<SelectItem> findAllSelectItem();

    /**
     * 根据查询对象查找下拉选项列表
     * @param selectItemQuery 查询条件
     * @return 下拉选项列表
     */
    List<SelectItem> findSelectItemList(SelectItemQuery selectItemQuery);

    /**
     * 根据查询对象按分页查找下拉选项
     * @param selectItemQuery 查询条件
     * @return 分页下拉选项数据
     */
    Pagination<SelectItem> findSelectItemPage(SelectItemQuery selectItemQuery);
}
