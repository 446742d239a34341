/*
 * Drives the domain-form endpoints through the shared test base and checks the rows and replies
 * they leave behind. Two service methods are also called directly. Each test builds its own field
 * types, fields and forms with the base helpers, so it relies on the base emptying every table
 * before and after it. A domain form wraps a form row. The tests read the wrapped form's id from
 * /data/form/id and check that it has scope 2 and that its links follow the system fields of its
 * normal form.
 */
package io.wellazo.form.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.form.form.model.DmFormQuery;
import io.wellazo.form.form.service.DmFormService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The jobs of /dmForm and of DmFormService.
 */
class DmFormJobsTest extends FormServerTestBase {

    /**
     * Injected so cloneFormById and existDmForm can be called without an endpoint; existDmForm is
     * checked for the ApplicationException it throws, which a reply body would not show.
     */
    @Autowired
    DmFormService dmFormService;

    /**
     * Gives the id from the reply's data, which is the dm_form row's id, not the wrapped form's
     * id; tests read that one from /form/id.
     */
    String dmForm(String domainId, String name, String globalFormId) throws Exception {
        return json("/dmForm/createDmForm", Map.of("domainId", domainId, "globalFormId", globalFormId,
                "form", Map.of("name", name))).get("data").asText();
    }

    /** A form, outside the group system, that links the system field and a custom field. */
    String normalForm(String systemField) throws Exception {
        // The second field's type is in the custom group, so callers can check that only
        // system-group fields carry over to a form built on this normal form.
        String normal = form("normal", "custom");
        link(normal, systemField);
        link(normal, field("custom", fieldType("date", "custom"), 2));
        return normal;
    }

    String formWithNormalForm(String name, String systemField) throws Exception {
        // The new form in the system group names the normal form, so at creation it gets a link to
        // the system field; the initialisation and clone tests copy forms like this.
        return json("/form/createForm", Map.of("name", name, "group", "system", "normalForm", normalForm(systemField))).get("data").asText();
    }

    @Test
    void createDmFormCreatesCustomFormOfScopeTwo() throws Exception {
        String id = dmForm("d1", "domain form", "g1");
        // Joins the dm_form row to its form row to check that the created form has scope 2 and the
        // custom group, although the request gave neither.
        Map<String, Object> row = jdbcTemplate.queryForMap("SELECT f.* FROM pcs_foc_dm_form dm JOIN pcs_foc_form f ON f.id = dm.form_id WHERE dm.id = ?", id);
        assertThat(row).containsEntry("name", "domain form").containsEntry("scope", 2).containsEntry("group", "custom");

        String system = field("system", fieldType("text", "system"), 1);
        // This request has no globalFormId, and its form names a normal form.
        String withNormal = json("/dmForm/createDmForm", Map.of("domainId", "d1", "form", Map.of("name", "with normal", "normalForm", normalForm(system))))
                .get("data").asText();
        String formId = params("/dmForm/findDmForm", "id", withNormal).at("/data/form/id").asText();
        // The wrapped form gets only the normal form's system field; the custom-type link is left
        // behind.
        assertThat(linkedFields(formId)).containsExactly(system);
        // No link is stored under the dm_form id itself, which shows that links belong to the
        // wrapped form.
        assertThat(linkedFields(withNormal)).isEmpty();
    }

    @Test
    void updateFindAndDeleteDmForm() throws Exception {
        String id = dmForm("d1", "domain form", "g1");
        JsonNode found = params("/dmForm/findDmForm", "id", id).get("data");
        assertThat(found.at("/form/name").asText()).isEqualTo("domain form");
        String formId = found.at("/form/id").asText();
        // Links a field so the delete below can be shown to remove form_field rows as well.
        link(formId, field("a", fieldType("text", "system"), 1));

        // The update names the wrapped form by its own id inside form, beside the dm_form id.
        json("/dmForm/updateDmForm", Map.of("id", id, "form", Map.of("id", formId, "name", "renamed")));
        assertThat(params("/dmForm/findDmForm", "id", id).at("/data/form/name").asText()).isEqualTo("renamed");

        params("/dmForm/deleteDmForm", "id", id);
        // This test made one row of each kind, so deleting the domain form must leave the dm_form,
        // form and form_field tables at zero rows.
        for (String table : new String[]{"dm_form", "form", "form_field"}) {
            assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM pcs_foc_" + table, Integer.class)).isZero();
        }
    }

    @Test
    void listAllAndPageDmFormsByTheSameFilters() throws Exception {
        dmForm("d1", "alpha", "g1");
        dmForm("d1", "beta", "g2");
        dmForm("d2", "alphabet", "g1");

        // The same filter map feeds both the list and the page call. domainId d1 drops alphabet,
        // and ordering on f.name DESC puts beta before alpha.
        Map<String, Object> query = Map.of("domainId", "d1", "group", "custom", "orderParams", List.of(Map.of("name", "f.name", "orderType", "DESC")));
        JsonNode list = json("/dmForm/findDmFormList", query).get("data");
        assertThat(list).extracting(dm -> dm.at("/form/name").asText()).containsExactly("beta", "alpha");
        // name matches part of the name: alpha and alphabet both hold alpha, across both domains.
        assertThat(json("/dmForm/findDmFormList", Map.of("name", "alpha")).get("data")).hasSize(2);
        // None of the three forms was made with defaults 1, so this filter finds none.
        assertThat(json("/dmForm/findDmFormList", Map.of("defaults", 1)).get("data")).isEmpty();
        assertThat(params("/dmForm/findAllDmForm").get("data")).hasSize(3);

        JsonNode page = json("/dmForm/findDmFormPage", query).get("data");
        assertThat(page.get("dataList")).extracting(dm -> dm.at("/form/name").asText()).containsExactly("beta", "alpha");
        Map<String, Object> byGlobalForm = Map.of("domainId", "d1", "globalFormId", "g1");
        // d1 together with g1 leaves only alpha, and the page reports that single record in
        // totalRecord.
        assertThat(json("/dmForm/findDmFormList", byGlobalForm).get("data")).hasSize(1);
        assertThat(json("/dmForm/findDmFormPage", byGlobalForm).at("/data/totalRecord").asInt()).isEqualTo(1);
    }

    @Test
    void initDmFormsFromGlobalCopiesEverySystemForm() throws Exception {
        String field = field("a", fieldType("text", "system"), 1);
        // Only the system-group form is expected to be copied; the custom form made next must be
        // skipped.
        String system = formWithNormalForm("system form", field);
        form("custom form", "custom");

        params("/dmForm/initDmFormsFromGlobal", "domainId", "d1");
        JsonNode list = json("/dmForm/findDmFormList", Map.of("domainId", "d1")).get("data");
        assertThat(list).hasSize(1);
        // The copy points back at its global form through globalFormId, but it has its own id and
        // scope 2.
        assertThat(list.at("/0/globalFormId").asText()).isEqualTo(system);
        String copy = list.at("/0/form/id").asText();
        assertThat(copy).isNotEqualTo(system);
        assertThat(list.at("/0/form/scope").asInt()).isEqualTo(2);
        // The copied form keeps the source's link to the system field.
        assertThat(linkedFields(copy)).containsExactly(field);
    }

    @Test
    void cloneFormByIdIntoDomain() throws Exception {
        String field = field("a", fieldType("text", "system"), 1);
        String source = formWithNormalForm("source", field);

        // cloneFormById returns the new form's id. The domain form it makes is found by a
        // globalFormId equal to the source id, and it keeps the source's name.
        String copy = dmFormService.cloneFormById(source, "d1");
        JsonNode list = json("/dmForm/findDmFormList", Map.of("domainId", "d1", "globalFormId", source)).get("data");
        assertThat(list).hasSize(1);
        assertThat(list.at("/0/form/name").asText()).isEqualTo("source");
        assertThat(list.at("/0/form/id").asText()).isEqualTo(copy).isNotEqualTo(source);
        assertThat(linkedFields(copy)).containsExactly(field);
    }

    @Test
    void existDmFormFindsByDomainOrGlobalFormAndNeedsOne() throws Exception {
        String id = dmForm("d1", "domain form", "g1");
        DmFormQuery query = new DmFormQuery();
        query.setGlobalFormId("g1");
        // With only a globalFormId set, the lookup returns the domain form made for g1; for the
        // unknown g2 it returns null.
        assertThat(dmFormService.existDmForm(query).getId()).isEqualTo(id);
        query.setGlobalFormId("g2");
        assertThat(dmFormService.existDmForm(query)).isNull();

        // A query with neither domainId nor globalFormId set throws ApplicationException with code
        // 5000.
        assertThatThrownBy(() -> dmFormService.existDmForm(new DmFormQuery()))
                .isInstanceOfSatisfying(ApplicationException.class, e -> assertThat(e.getCode()).isEqualTo(5000));
    }
}
