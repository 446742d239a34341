/*
 * Exercises the form and form field endpoints and FormService.findFormWithNest, building forms,
 * fields and links with the base helpers. Several tests rest on one rule: a form created with a
 * normalForm gets links only to those fields of the normal form whose type is in the system group.
 * Link order is read back through linkedFields, which sorts form_field rows by sort. The sort
 * values that createFormField and exchange assign therefore decide the orders asserted here.
 */
package io.wellazo.form.example;

import static org.assertj.core.api.Assertions.assertThat;

import io.wellazo.form.form.model.Form;
import io.wellazo.form.form.model.FormQuery;
import io.wellazo.form.form.service.FormService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The jobs of /form and /formField, and FormService.findFormWithNest.
 */
class FormJobsTest extends FormServerTestBase {

    /**
     * Injected to call findFormWithNest, which takes a FormQuery and returns a Form whose field
     * lists are split by group.
     */
    @Autowired
    FormService formService;

    @Test
    void createFormLinksSystemFieldsOfNormalForm() throws Exception {
        String system = field("system", fieldType("text", "system"), 1);
        String custom = field("custom", fieldType("date", "custom"), 2);
        String normal = form("normal", "system");
        link(normal, system);
        link(normal, custom);

        String id = json("/form/createForm", Map.of("name", "new", "group", "custom", "normalForm", normal)).get("data").asText();
        assertThat(jdbcTemplate.queryForObject("SELECT name FROM pcs_foc_form WHERE id = ?", String.class, id)).isEqualTo("new");
        // Only the system-type field comes across from the normal form, because the date field's
        // type is custom.
        assertThat(linkedFields(id)).containsExactly(system);
    }

    @Test
    void updateFindAndDeleteFormWithItsLinks() throws Exception {
        String id = form("form", "custom");
        link(id, field("a", fieldType("text", "system"), 1));
        json("/form/updateForm", Map.of("id", id, "name", "renamed"));
        JsonNode found = params("/form/findForm", "id", id).get("data");
        assertThat(found.get("name").asText()).isEqualTo("renamed");
        assertThat(found.get("group").asText()).isEqualTo("custom");

        params("/form/deleteForm", "id", id);
        assertThat(params("/form/findForm", "id", id).get("data").isNull()).isTrue();
        // Deleting the form also removes its form_field rows.
        assertThat(linkedFields(id)).isEmpty();
    }

    @Test
    void listFormsByFiltersAllAndPage() throws Exception {
        form("alpha", "system");
        form("beta", "system");
        // alphabet is the only form with defaults 1 and scope 2; the helper gives the other two
        // forms defaults 0 and scope 1.
        json("/form/createForm", Map.of("name", "alphabet", "group", "custom", "defaults", 1, "scope", 2));

        // name alpha matches both alpha and alphabet; adding group system leaves only alpha.
        assertThat(json("/form/findFormList", Map.of("name", "alpha")).get("data")).hasSize(2);
        assertThat(json("/form/findFormList", Map.of("name", "alpha", "group", "system")).at("/data/0/name").asText()).isEqualTo("alpha");
        assertThat(json("/form/findFormList", Map.of("defaults", 1, "scope", 2)).get("data")).hasSize(1);
        assertThat(params("/form/findAllForm").get("data")).hasSize(3);

        // Sorting the system forms by name DESC with one per page puts beta first, and the two
        // system forms make two pages.
        JsonNode page = json("/form/findFormPage", Map.of("group", "system", "orderParams", List.of(Map.of("name", "name", "orderType", "DESC")),
                "pageParam", Map.of("currentPage", 1, "pageSize", 1))).get("data");
        assertThat(page.at("/dataList/0/name").asText()).isEqualTo("beta");
        assertThat(page.get("totalPage").asInt()).isEqualTo(2);
    }

    @Test
    void setDefaultFormLeavesOneDefaultAndSetNormalForm() throws Exception {
        String first = form("first", "system");
        String second = form("second", "system");
        params("/form/setDefaultForm", "formId", first);
        params("/form/setDefaultForm", "formId", second);
        // Setting a second default clears the first, so only one form keeps defaults 1.
        assertThat(jdbcTemplate.queryForList("SELECT id FROM pcs_foc_form WHERE defaults = 1", String.class)).containsExactly(second);

        // setNormalForm gives the form defaults 2 and leaves the default form at 1.
        params("/form/setNormalForm", "formId", first);
        assertThat(params("/form/findForm", "id", first).at("/data/defaults").asInt()).isEqualTo(2);
        assertThat(params("/form/findForm", "id", second).at("/data/defaults").asInt()).isEqualTo(1);
    }

    @Test
    void cloneFormCopiesLinksUnderNewName() throws Exception {
        String system = field("system", fieldType("text", "system"), 1);
        String normal = form("normal", "system");
        link(normal, system);
        // The source gets the system field from the normal form first and then the a and b links,
        // so its links sort as system, a, b.
        String source = json("/form/createForm", Map.of("name", "source", "group", "custom", "normalForm", normal)).get("data").asText();
        String type = fieldType("date", "custom");
        String a = field("a", type, 2);
        String b = field("b", type, 3);
        link(source, a);
        link(source, b);

        // cloneForm takes the source id and the new name as request parameters and returns the
        // copy's id.
        String copy = params("/form/cloneForm", "formId", source, "formName", "copy").get("data").asText();
        assertThat(copy).isNotEqualTo(source);
        assertThat(params("/form/findForm", "id", copy).at("/data/name").asText()).isEqualTo("copy");
        // The copy has all three links in any order, while the source keeps its links in their
        // order.
        assertThat(linkedFields(copy)).containsExactlyInAnyOrder(system, a, b);
        assertThat(linkedFields(source)).containsExactly(system, a, b);
    }

    @Test
    void findFormWithNestSplitsSystemAndCustomFields() throws Exception {
        String id = form("form", "custom");
        String system = field("system", fieldType("text", "system"), 1);
        String custom = field("custom", fieldType("date", "custom"), 2);
        link(id, system);
        link(id, custom);

        FormQuery query = new FormQuery();
        query.setId(id);
        // Group system gives the system-type field in fieldList and an empty customFieldList.
        query.setGroup("system");
        Form systemOnly = formService.findFormWithNest(query);
        assertThat(systemOnly.getFieldList()).extracting("id").containsExactly(system);
        assertThat(systemOnly.getCustomFieldList()).isEmpty();

        // Group custom fills customFieldList with the custom-type field.
        query.setGroup("custom");
        assertThat(formService.findFormWithNest(query).getCustomFieldList()).extracting("id").containsExactly(custom);

        // Group all puts both fields in fieldList and still lists the custom one in
        // customFieldList.
        query.setGroup("all");
        Form all = formService.findFormWithNest(query);
        assertThat(all.getFieldList()).extracting("id").containsExactlyInAnyOrder(system, custom);
        assertThat(all.getCustomFieldList()).extracting("id").containsExactly(custom);
    }

    @Test
    void createFormFieldAfterLastThenUpdateFindAndDelete() throws Exception {
        String id = form("form", "custom");
        String type = fieldType("text", "system");
        String first = link(id, field("a", type, 1));
        // Moves the first link to sort 5 so the next link's place can be traced. That link is
        // created with sort 1 and stored as 6, one past the form's highest sort, so the requested
        // sort is not used.
        jdbcTemplate.update("UPDATE pcs_foc_form_field SET sort = 5 WHERE id = ?", first);
        String second = json("/formField/createFormField", Map.of("form", ref(id), "field", ref(field("b", type, 2)), "sort", 1))
                .get("data").asText();
        assertThat(params("/formField/findFormField", "id", second).at("/data/sort").asInt()).isEqualTo(6);

        // An update does set the sort, here to 9.
        json("/formField/updateFormField", Map.of("id", second, "sort", 9));
        JsonNode found = params("/formField/findFormField", "id", second).get("data");
        assertThat(found.get("sort").asInt()).isEqualTo(9);
        // findFormField returns the form and the field joined in.
        assertThat(found.at("/form/name").asText()).isEqualTo("form");
        assertThat(found.at("/field/name").asText()).isEqualTo("b");

        params("/formField/deleteFormField", "id", second);
        assertThat(params("/formField/findFormField", "id", second).get("data").isNull()).isTrue();
    }

    @Test
    void listFormFieldsWithFieldTypesAllAndPageWithForms() throws Exception {
        String id = form("form", "custom");
        String type = fieldType("text", "system");
        link(id, field("a", type, 1));
        // A link on another form shows that formId filters the list.
        link(form("other", "custom"), field("b", type, 2));

        JsonNode list = json("/formField/findFormFieldList", Map.of("formId", id)).get("data");
        assertThat(list).hasSize(1);
        // Each listed link carries its field with that field's type, and the field's group is
        // taken from the type.
        assertThat(list.at("/0/field/fieldType/code").asText()).isEqualTo("text");
        assertThat(list.at("/0/field/group").asText()).isEqualTo("system");
        assertThat(params("/formField/findAllFormField").get("data")).hasSize(2);

        JsonNode page = json("/formField/findFormFieldPage", Map.of("formId", id)).get("data");
        // The page applies the same formId filter and joins each link's form.
        assertThat(page.get("totalRecord").asInt()).isEqualTo(1);
        assertThat(page.at("/dataList/0/form/name").asText()).isEqualTo("form");
    }

    @Test
    void exchangeSwapsTheSortOfTwoLinks() throws Exception {
        String id = form("form", "custom");
        String type = fieldType("text", "system");
        String a = field("a", type, 1);
        String b = field("b", type, 2);
        String first = link(id, a);
        String second = link(id, b);

        // exchange swaps the two links' sort values, so ordering by sort now gives b before a.
        json("/formField/exchange", Map.of("sourceId", first, "targetId", second));
        assertThat(linkedFields(id)).containsExactly(b, a);
    }
}
