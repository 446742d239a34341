/*
 * Exposes form definitions over HTTP POST under /form, with each handler forwarding its input to
 * FormService and wrapping the result in a Result. Create, update and the list and page queries
 * take Form or FormQuery as a JSON body. The setNormalForm, setDefaultForm, deleteForm, findForm
 * and cloneForm handlers take request parameters bound by name. Beside create, read, update and
 * delete, callers can change a form's defaults marker and copy a form under a new name.
 */
package io.wellazo.form.form.controller;

import io.wellazo.core.Result;
import io.wellazo.core.page.Pagination;
import io.wellazo.form.form.model.Form;
import io.wellazo.form.form.model.FormQuery;
import io.wellazo.form.form.service.FormService;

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
 * 表单操作
 */
@RestController
@RequestMapping("/form")
public class FormController {

    private static Logger logger = LoggerFactory.getLogger(FormController.class);

    /**
     * Single injected service that every handler calls; the controller itself keeps no state.
     */
    @Autowired
	private FormService formService;

	/**
	 * 创建表单
	 * @param form form
	 * @return id
	 */
    @RequestMapping(path="/createForm",method = RequestMethod.POST)
    public Result<String> createForm(@RequestBody @NotNull @Valid Form form) {
        // The id from the service is sent back so the caller can refer to the new form.
        String id = formService.createForm(form);
        return Result.ok(id);
    }

	/**
	 * 更新表单
	 * @param form form
	 * @return void
	 */
	@RequestMapping(path="/updateForm",method = RequestMethod.POST)
	public Result<Void> updateForm(@RequestBody @NotNull @Valid Form form) {
		formService.updateForm(form);
        return Result.ok();
	}

	/**
	 * formId is a plain String bound from a request parameter, not the body, in the same way as
	 * setDefaultForm below.
	 */
	@RequestMapping(path="/setNormalForm",method = RequestMethod.POST)
	public Result<Void> setNormalForm(@NotNull String formId) {
		formService.setNormalForm(formId);
		return Result.ok();
	}
	/**
	 * 设置默认表单
	 * @param formId formId
	 * @return void
	 */
	@RequestMapping(path="/setDefaultForm",method = RequestMethod.POST)
	public Result<Void> setDefaultForm(@NotNull String formId) {
		// Only the chosen form's id is sent; what happens to the form that held the default before
		// is left to the service.
		formService.setDefaultForm(formId);
		return Result.ok();
	}

	/**
	 * 删除表单
	 * @param id id
	 * @return void
	 */
	@RequestMapping(path="/deleteForm",method = RequestMethod.POST)
	public Result<Void> deleteForm(@NotNull String id) {
		// id comes from a request parameter of that name, and the response carries no data.
		formService.deleteForm(id);
        return Result.ok();
	}

	/**
	 * 查询表单
	 * @param id id
	 * @return Form
	 */
	@RequestMapping(path="/findForm",method = RequestMethod.POST)
	public Result<Form> findForm(@NotNull String id) {
		// The service result is wrapped unchanged as the payload.
		Form form = formService.findForm(id);
        return Result.ok(form);
	}

	/**
	 * 查询所有表单
	 * @return List<Form>
	 */
	@RequestMapping(path="/findAllForm",method = RequestMethod.POST)
	public Result<List<Form>> findAllForm() {
		List<Form> formList = formService.findAllForm();
        return Result.ok(formList);
	}

	/**
	 * 查询表单列表
	 * @param formQuery formQuery
	 * @return List<Form>
	 */
	@RequestMapping(path="/findFormList",method = RequestMethod.POST)
	public Result<List<Form>> findFormList(@RequestBody @Valid @NotNull FormQuery formQuery) {
		// The whole filtered list is returned in one response, while findFormPage takes the same
		// body and returns a single page.
		List<Form> formList = formService.findFormList(formQuery);
        return Result.ok(formList);
	}

	/**
	 * 分页查询表单列表
	 * @param formQuery formQuery
	 * @return Pagination<Form>
	 */
	@RequestMapping(path="/findFormPage",method = RequestMethod.POST)
	public Result<Pagination<Form>> findFormPage(@RequestBody @Valid @NotNull FormQuery formQuery) {
		Pagination<Form> pagination = formService.findFormPage(formQuery);
        return Result.ok(pagination);
	}

	/**
	 * 复制表单
	 * @param formId 复制的源表单
	 * @param formName 新表单名称
	 * @return formId
	 */
	@RequestMapping(path="/cloneForm",method = RequestMethod.POST)
	public Result<String> cloneForm(@NotNull String formId,@NotNull String formName) {
		// Both the source formId and the new formName are request parameters, and the id the
		// service returns is the response payload.
		String id = formService.cloneForm(formId,formName);
		return Result.ok(id);
	}

}
