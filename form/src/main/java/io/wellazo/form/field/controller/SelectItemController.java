/*
 * Offers create, update, delete and lookup of select items as POST endpoints under /selectItem.
 * Each handler forwards its input to SelectItemService and wraps what comes back in a Result.
 * Apart from bean validation of request bodies, no handler checks its input. Unlike field types,
 * creation here makes no duplicate lookup before inserting.
 */
package io.wellazo.form.field.controller;

import io.wellazo.core.Result;
import io.wellazo.core.page.Pagination;
import io.wellazo.form.field.model.SelectItem;
import io.wellazo.form.field.model.SelectItemQuery;
import io.wellazo.form.field.service.SelectItemService;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
* SelectItem 控制器
*/
@RestController
@RequestMapping("/selectItem")
public class SelectItemController {

    private static Logger logger = LoggerFactory.getLogger(SelectItemController.class);

    /**
     * Every handler delegates to this service.
     */
    @Autowired
    private SelectItemService selectItemService;

    @RequestMapping(path="/createSelectItem", method = RequestMethod.POST)
    public Result<String> createSelectItem(@RequestBody @NotNull @Valid SelectItem selectItem){
        // The id returned by the service is the payload of the response.
        String id = selectItemService.createSelectItem(selectItem);
        return Result.ok(id);
    }
    @RequestMapping(path="/updateSelectItem", method = RequestMethod.POST)
    public Result<Void> updateSelectItem(@RequestBody @NotNull @Valid SelectItem selectItem){
        selectItemService.updateSelectItem(selectItem);
        return Result.ok();
    }

    /**
     * As in findSelectItem, the id is a request parameter rather than part of a JSON body.
     */
    @RequestMapping(path="/deleteSelectItem", method = RequestMethod.POST)
    public Result<Void> deleteSelectItem(@NotNull String id){
        selectItemService.deleteSelectItem( id);
        return Result.ok();
    }

    @RequestMapping(path="/findSelectItem", method = RequestMethod.POST)
    public Result<SelectItem> findSelectItem(@NotNull String id){
        SelectItem selectItem = selectItemService.findSelectItem( id);
        return Result.ok(selectItem);
    }

    @RequestMapping(path="/findAllSelectItem", method = RequestMethod.POST)
    public Result<List<SelectItem>> findAllSelectItem(){
        List<SelectItem> selectItemList = selectItemService.findAllSelectItem();
        return Result.ok(selectItemList);
    }

    /**
     * Both query endpoints take a SelectItemQuery body. The list form returns a plain List, and
     * the page form returns a Pagination built by the service.
     */
    @RequestMapping(path="/findSelectItemList", method = RequestMethod.POST)
    public Result<List<SelectItem> >findSelectItemList(@RequestBody @Valid @NotNull SelectItemQuery selectItemQuery){
        List<SelectItem> selectItemList = selectItemService.findSelectItemList(selectItemQuery);
        return Result.ok(selectItemList);
    }

    @RequestMapping(path="/findSelectItemPage", method = RequestMethod.POST)
    public Result<Pagination<SelectItem>> findSelectItemPage(@RequestBody @Valid @NotNull SelectItemQuery selectItemQuery){
        Pagination<SelectItem> pagination = selectItemService.findSelectItemPage(selectItemQuery);
        return Result.ok(pagination);
    }

}
