/*
 * Serves field types through POST endpoints under /fieldType, forwarding each request to
 * FieldTypeService and wrapping the result in a Result. Creation is the only endpoint with logic
 * of its own. It looks up existing types with the same code and group and refuses the insert when
 * any exists. The other handlers pass their input and output through unchanged.
 */
package io.wellazo.form.field.controller;

import io.wellazo.core.Result;
import io.wellazo.core.page.Pagination;
import io.wellazo.form.field.model.FieldType;
import io.wellazo.form.field.model.FieldTypeQuery;
import io.wellazo.form.field.service.FieldTypeService;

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
* FieldType 控制器
*/
@RestController
@RequestMapping("/fieldType")
public class FieldTypeController {

    private static Logger logger = LoggerFactory.getLogger(FieldTypeController.class);

    /**
     * Every handler here delegates to this service.
     */
    @Autowired
    private FieldTypeService fieldTypeService;

    @RequestMapping(path="/createFieldType", method = RequestMethod.POST)
    public Result<String> createFieldType(@RequestBody @NotNull @Valid FieldType fieldType){

        // The query is built from just the new type's code and group. A stored type matching on
        // that pair blocks creation, regardless of its other properties.
        FieldTypeQuery fieldTypeQuery = new FieldTypeQuery();
        fieldTypeQuery.setCode(fieldType.getCode());
        fieldTypeQuery.setGroup(fieldType.getGroup());
        List<FieldType> fieldTypeList = fieldTypeService.findFieldTypeList(fieldTypeQuery);

        // Any non-empty result counts as a duplicate. For example, with a stored type of group G
        // and code C, a second create for G and C returns error 6000 with a message naming both,
        // and createFieldType is never called. A create for group H and code C goes ahead.
        if(fieldTypeList.size()>0){
            return Result.error(6000,"存在"+fieldType.getGroup() + "类型中code值:"+fieldType.getCode());
        }
        String id = fieldTypeService.createFieldType(fieldType);
        return Result.ok(id);
    }

    /**
     * No duplicate check is made on update. The update is applied as given.
     */
    @RequestMapping(path="/updateFieldType", method = RequestMethod.POST)
    public Result<Void> updateFieldType(@RequestBody @NotNull @Valid FieldType fieldType){
        fieldTypeService.updateFieldType(fieldType);
        return Result.ok();
    }

    /**
     * id is bound from a request parameter, not from the body.
     */
    @RequestMapping(path="/deleteFieldType", method = RequestMethod.POST)
    public Result<Void> deleteFieldType(@NotNull String id){
        fieldTypeService.deleteFieldType( id);
        return Result.ok();
    }

    @RequestMapping(path="/findFieldType", method = RequestMethod.POST)
    public Result<FieldType> findFieldType(@NotNull String id){
        FieldType fieldType = fieldTypeService.findFieldType( id);
        return Result.ok(fieldType);
    }

    @RequestMapping(path="/findAllFieldType", method = RequestMethod.POST)
    public Result<List<FieldType>> findAllFieldType(){
        List<FieldType> fieldTypeList = fieldTypeService.findAllFieldType();
        return Result.ok(fieldTypeList);
    }

    /**
     * The same query type serves both list and page. The page variant returns a Pagination wrapper
     * instead of a plain list.
     */
    @RequestMapping(path="/findFieldTypeList", method = RequestMethod.POST)
    public Result<List<FieldType> >findFieldTypeList(@RequestBody @Valid @NotNull FieldTypeQuery fieldTypeQuery){
        List<FieldType> fieldTypeList = fieldTypeService.findFieldTypeList(fieldTypeQuery);
        return Result.ok(fieldTypeList);
    }

    @RequestMapping(path="/findFieldTypePage", method = RequestMethod.POST)
    public Result<Pagination<FieldType>> findFieldTypePage(@RequestBody @Valid @NotNull FieldTypeQuery fieldTypeQuery){
        Pagination<FieldType> pagination = fieldTypeService.findFieldTypePage(fieldTypeQuery);
        return Result.ok(pagination);
    }

}
