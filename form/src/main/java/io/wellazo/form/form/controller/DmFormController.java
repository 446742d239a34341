/*
 * Exposes project-domain form records over HTTP POST under /dmForm, with each handler passing its
 * input straight to DmFormService and wrapping what comes back in a Result. Create, update and the
 * list and page queries read a JSON body. Delete, find and initDmFormsFromGlobal take a single
 * plain String that Spring binds from a request parameter of the same name. The controller keeps
 * no state between calls, so every request depends only on its own input and on the service.
 */
package io.wellazo.form.form.controller;

import io.wellazo.core.Result;
import io.wellazo.core.page.Pagination;
import io.wellazo.form.form.model.DmForm;
import io.wellazo.form.form.model.DmFormQuery;
import io.wellazo.form.form.service.DmFormService;
import io.wellazo.postin.annotation.ApiMethod;
import io.wellazo.postin.annotation.ApiParam;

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
 * 项目表单操作
 */
@RestController
@RequestMapping("/dmForm")
public class DmFormController {

    private static Logger logger = LoggerFactory.getLogger(DmFormController.class);

    /**
     * Injected by Spring and shared by every handler; the controller holds nothing else, so all
     * work and any state live behind this one service.
     */
    @Autowired
	private DmFormService dmFormService;

	/**
	 * 创建项目域表单
	 * @param dmForm dmForm
	 * @return id
	 */
    @RequestMapping(path="/createDmForm",method = RequestMethod.POST)
    @ApiMethod(name = "createDmForm", desc = "创建项目域表单")
    @ApiParam(name="dmForm",desc="dmForm",required=true)
    public Result<String> createDmForm(@RequestBody @NotNull @Valid DmForm dmForm) {
        // The service returns the new record's id, and that id is the whole response payload.
        String id = dmFormService.createDmForm(dmForm);
        return Result.ok(id);
    }

	/**
	 * 更新项目域表单
	 * @param dmForm dmForm
	 * @return void
	 */
	@RequestMapping(path="/updateDmForm",method = RequestMethod.POST)
	@ApiMethod(name = "updateDmForm", desc = "更新项目域表单")
	@ApiParam(name="dmForm",desc="dmForm",required=true)
	public Result<Void> updateDmForm(@RequestBody @NotNull @Valid DmForm dmForm) {
		// The whole DmForm body is handed to the service; the caller gets back only an empty
		// success Result, not the updated record.
		dmFormService.updateDmForm(dmForm);
        return Result.ok();
	}

	/**
	 * 删除项目域表单
	 * @param id id
	 * @return void
	 */
	@RequestMapping(path="/deleteDmForm",method = RequestMethod.POST)
	@ApiMethod(name = "deleteDmForm", desc = "删除项目域表单")
	@ApiParam(name="id",desc="id",required=true)
	public Result<Void> deleteDmForm(@NotNull String id) {
		// id has no binding annotation, so Spring reads it from a request parameter named id
		// rather than from the request body.
		dmFormService.deleteDmForm(id);
        return Result.ok();
	}

	/**
	 * 查询项目域表单
	 * @param id id
	 * @return DmForm
	 */
	@RequestMapping(path="/findDmForm",method = RequestMethod.POST)
	@ApiMethod(name = "findDmForm", desc = "查询项目域表单")
	@ApiParam(name="id",desc="id",required=true)
	public Result<DmForm> findDmForm(@NotNull String id) {
		// Whatever the service returns is wrapped unchanged as the payload, with no check or
		// conversion here.
		DmForm dmForm = dmFormService.findDmForm(id);
        return Result.ok(dmForm);
	}

	/**
	 * 查询所有项目域表单
	 * @return List<DmForm>
	 */
	@RequestMapping(path="/findAllDmForm",method = RequestMethod.POST)
	@ApiMethod(name = "findAllDmForm", desc = "查询所有项目域表单")
	public Result<List<DmForm>> findAllDmForm() {
		// No filters are taken, so the service is asked for every record at once.
		List<DmForm> dmFormList = dmFormService.findAllDmForm();
        return Result.ok(dmFormList);
	}

	/**
	 * 查询项目域表单列表
	 * @param dmFormQuery dmFormQuery
	 * @return List<DmForm>
	 */
	@RequestMapping(path="/findDmFormList",method = RequestMethod.POST)
	@ApiMethod(name = "findDmFormList", desc = "查询项目域表单列表")
	@ApiParam(name="dmFormQuery",desc="dmFormQuery",required=true)
	public Result<List<DmForm>> findDmFormList(@RequestBody @Valid @NotNull DmFormQuery dmFormQuery) {
		// Unlike findDmFormPage, the full filtered list comes back in one response with no page
		// limit.
		List<DmForm> dmFormList = dmFormService.findDmFormList(dmFormQuery);
        return Result.ok(dmFormList);
	}

	/**
	 * 分页查询项目域表单列表
	 * @param dmFormQuery dmFormQuery
	 * @return Pagination<DmForm>
	 */
	@RequestMapping(path="/findDmFormPage",method = RequestMethod.POST)
	@ApiMethod(name = "findDmFormPage", desc = "分页查询项目域表单列表")
	@ApiParam(name="dmFormQuery",desc="dmFormQuery",required=true)
	public Result<Pagination<DmForm>> findDmFormPage(@RequestBody @Valid @NotNull DmFormQuery dmFormQuery) {
		// Paging comes from the query's page parameter, with the same filters as findDmFormList.
		Pagination<DmForm> pagination = dmFormService.findDmFormPage(dmFormQuery);
        return Result.ok(pagination);
	}

	/**
	 * 根据全局配置初始化项目级表单项
	 * @return Void
	 */
	@RequestMapping(path="/initDmFormsFromGlobal",method = RequestMethod.POST)
	@ApiMethod(name = "initDmFormsFromGlobal", desc = "根据全局配置初始化项目级表单项")
	@ApiParam(name="domainId",desc="业务域ID",required=true)
	public Result<Void> initDmFormsFromGlobal(@NotNull String domainId) {
		// domainId arrives as a request parameter, and the controller passes nothing else, so the
		// service works from that id alone.
		dmFormService.initDmForms(domainId);
		return Result.ok();
	}
	
}
