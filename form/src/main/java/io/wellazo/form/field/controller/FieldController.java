/*
 * Exposes field definitions over HTTP, with every endpoint bound to POST under /field. Each
 * handler takes its input either as a JSON body or as a plain request parameter. It passes that
 * input straight to FieldService or, for reordering, to SortProcessor, and wraps what comes back
 * in a Result. No handler keeps state between calls, and no endpoint relies on another being
 * called first.
 */
package io.wellazo.form.field.controller;

import io.wellazo.core.Result;
import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jdbc.support.sort.model.Sort;
import io.wellazo.dal.jdbc.support.sort.processor.SortProcessor;
import io.wellazo.form.field.model.FieldEx;
import io.wellazo.form.field.model.FieldQuery;
import io.wellazo.form.field.service.FieldService;
import io.wellazo.postin.annotation.ApiMethod;
import io.wellazo.postin.annotation.ApiParam;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
* Field 控制器
*/
@RestController
@RequestMapping("/field")
public class FieldController {

    private static Logger logger = LoggerFactory.getLogger(FieldController.class);

    /**
     * Handles the reads and writes of fields; the controller adds no logic of its own around the
     * service's results.
     */
    @Autowired
    private FieldService fieldService;

    /**
     * Used only by exchange, to reorder stored rows.
     */
    @Autowired
    private SortProcessor sortProcessor;

    /**
     * The Insert group applies only the constraints FieldEx marks for creation, not those of the
     * Update group. The body goes to createFieldWithNest rather than a plain create, and the
     * returned id becomes the response payload.
     */
    @RequestMapping(path="/createField", method = RequestMethod.POST)
    @ApiMethod(name="createField", desc="创建字段")
    @ApiParam(name="field", desc="field", required=true)
    public Result<String> createField(@RequestBody @NotNull @Validated(FieldEx.Insert.class) FieldEx field){
        String id = fieldService.createFieldWithNest(field);
        return Result.ok(id);
    }

    @RequestMapping(path="/isExists", method = RequestMethod.POST)
    @ApiMethod(name="isExists", desc="检查名称是否已经存在")
    @ApiParam(name="name", desc="name", required=true)

    public Result<Boolean> isExists(@NotNull String name){
        boolean isExists = fieldService.isExists(name);
        return Result.ok(isExists);
    }

    /**
     * Validated with the Update group instead of Insert, so the same FieldEx class can carry
     * different constraints for update than for create.
     */
    @RequestMapping(path="/updateField", method = RequestMethod.POST)
    @ApiMethod(name="updateField", desc="更新字段")
    @ApiParam(name="field", desc="field", required=true)
    public Result<Void> updateField(@RequestBody @NotNull @Validated(FieldEx.Update.class) FieldEx field){

        fieldService.updateField(field);
        return Result.ok();
    }

    /**
     * The id comes from a request parameter. The handler returns an empty Result after the service
     * call and reports no count or flag of its own.
     */
    @RequestMapping(path="/deleteField", method = RequestMethod.POST)
    @ApiMethod(name="deleteField", desc="删除字段")
    @ApiParam(name="id", desc="id", required=true)
    public Result<Void> deleteField(@NotNull String id){
        fieldService.deleteField(id);
        return Result.ok();
    }

    /**
     * The service's count is passed through unchanged, so a 0 in the payload comes straight from
     * findReferences.
     */
    @RequestMapping(path="/findReferences", method = RequestMethod.POST)
    @ApiMethod(name="findReferences", desc="查找引用")
    @ApiParam(name="id", desc="id", required=true)
    public Result<Integer> findReferences(@NotNull String id){
        int count = fieldService.findReferences(id);
        return Result.ok(count);
    }

    /**
     * Whatever findField returns is wrapped as is; the handler does no not-found check of its own.
     */
    @RequestMapping(path="/findField", method = RequestMethod.POST)
    @ApiMethod(name="findField", desc="查找字段")
    @ApiParam(name="id", desc="id", required=true)
    public Result<FieldEx> findField(@NotNull String id){
        FieldEx field = fieldService.findField( id);
        return Result.ok(field);
    }

    @RequestMapping(path="/findAllField", method = RequestMethod.POST)
    @ApiMethod(name="findAllField", desc="查找所有字段")
    public Result<List<FieldEx>> findAllField(){
        List<FieldEx> fieldList = fieldService.findAllField();
        return Result.ok(fieldList);
    }

    /**
     * findFieldList and findFieldPage take the same FieldQuery body. The first returns a flat
     * list, and the second returns a Pagination wrapper, with paging left to the service.
     */
    @RequestMapping(path="/findFieldList", method = RequestMethod.POST)
    @ApiMethod(name="findFieldList", desc="根据查询对象查找字段列表")
    @ApiParam(name="fieldQuery", desc="fieldQuery", required=true)
    public Result<List<FieldEx>> findFieldList(@RequestBody @NotNull @Valid FieldQuery fieldQuery){
        List<FieldEx> fieldList = fieldService.findFieldList(fieldQuery);
        return Result.ok(fieldList);
    }

    @RequestMapping(path="/findFieldPage", method = RequestMethod.POST)
    @ApiMethod(name="findFieldPage", desc="根据查询对象按分页查找字段列表")
    @ApiParam(name="fieldQuery", desc="fieldQuery", required=true)
    public Result<Pagination<FieldEx>> findFieldPage(@RequestBody @NotNull @Valid FieldQuery fieldQuery){
        Pagination<FieldEx> pagination = fieldService.findFieldPage(fieldQuery);
        return Result.ok(pagination);
    }

    /**
     * The request body supplies only the Sort, while the three fixed string arguments are chosen
     * here. Clients therefore cannot aim the reorder at any other target through this endpoint.
     */
    @RequestMapping(path="/exchange", method = RequestMethod.POST)
    @ApiMethod(name="exchange", desc="交换排序")
    @ApiParam(name="exchange", desc="交换排序DTO", required=true)
    public Result<Void> exchange(@RequestBody @NotNull @Valid Sort sort){
        sortProcessor.sort("pcs_foc_field","id","sort",sort);
        return Result.ok();
    }

}
