package io.wellazo.form.form.controller;

import io.wellazo.core.Result;
import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jdbc.support.sort.model.Sort;
import io.wellazo.dal.jdbc.support.sort.processor.SortProcessor;
import io.wellazo.form.form.model.FormField;
import io.wellazo.form.form.model.FormFieldQuery;
import io.wellazo.form.form.service.FormFieldService;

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
 * 表单字段操作
 */
@RestController
@RequestMapping("/formField")
public class FormFieldController {

    private static Logger logger = LoggerFactory.getLogger(FormFieldController.class);

    @Autowired
	private FormFieldService formFieldService;

	/**
	 * Used only by exchange to rewrite the field order.
	 */
	@Autowired
	SortProcessor sortProcessor;

	/**
	 * 创建表单字段
	 * @param formField formField
	 * @return id
	 */
    @RequestMapping(path="/createFormField",method = RequestMethod.POST)
    public Result<String> createFormField(@RequestBody @NotNull @Valid FormField formField) {
        // The DAO ignores any sort value sent here. It sets sort to the form's current max plus
        // one, so a new field always lands at the end.
        String id = formFieldService.createFormField(formField);
        return Result.ok(id);
    }

	/**
	 * 更新表单字段
	 * @param formField formField
	 * @return void
	 */
	@RequestMapping(path="/updateFormField",method = RequestMethod.POST)
	public Result<Void> updateFormField(@RequestBody @NotNull @Valid FormField formField) {
		formFieldService.updateFormField(formField);
        return Result.ok();
	}


    /**
	 * 删除表单字段
	 * @param id id
	 * @return void
	 */
	@RequestMapping(path="/deleteFormField",method = RequestMethod.POST)
	public Result<Void> deleteFormField(@NotNull String id) {
		formFieldService.deleteFormField(id);
        return Result.ok();
	}

	/**
	 * 查询表单字段
	 * @param id id
	 * @return FormField
	 */
	@RequestMapping(path="/findFormField",method = RequestMethod.POST)
	public Result<FormField> findFormField(@NotNull String id) {
		FormField formField = formFieldService.findFormField(id);
        return Result.ok(formField);
	}

	/**
	 * 查询所有表单字段
	 * @return List<FormField>
	 */
	@RequestMapping(path="/findAllFormField",method = RequestMethod.POST)
	public Result<List<FormField>> findAllFormField() {
		// Returns the fields of all forms, not of one form.
		List<FormField> formFieldList = formFieldService.findAllFormField();
        return Result.ok(formFieldList);
	}

	/**
	 * 查询表单字段列表
	 * @param formFieldQuery formFieldQuery
	 * @return List<FormField>
	 */
	@RequestMapping(path="/findFormFieldList",method = RequestMethod.POST)
	public Result<List<FormField>> findFormFieldList(@RequestBody @Valid @NotNull FormFieldQuery formFieldQuery) {
		// Rows come from a join with field extension rows and are filtered by the query's form id
		// only.
		List<FormField> formFieldList = formFieldService.findFormFieldList(formFieldQuery);
        return Result.ok(formFieldList);
	}

	/**
	 * 分页查询表单字段列表
	 * @param formFieldQuery formFieldQuery
	 * @return Pagination<FormField>
	 */
	@RequestMapping(path="/findFormFieldPage",method = RequestMethod.POST)
	public Result<Pagination<FormField>> findFormFieldPage(@RequestBody @Valid @NotNull FormFieldQuery formFieldQuery) {
		Pagination<FormField> pagination = formFieldService.findFormFieldPage(formFieldQuery);
        return Result.ok(pagination);
	}

	/**
	 * 调整表单字段排序
	 * @param sort sort
	 * @return void
	 */
	@RequestMapping(path="/exchange",method = RequestMethod.POST)
	public Result<Void> exchange(@RequestBody @Valid @NotNull Sort sort){
		// The shared sort processor gets table pcs_foc_form_field, key column id and order column
		// sort. This is the same sort column that createFormField fills with max plus one.
		sortProcessor.sort("pcs_foc_form_field","id","sort",sort);
		return Result.ok();
	}
}
