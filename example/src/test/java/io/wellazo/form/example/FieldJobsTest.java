/*
 * Checks the field type, field and select item endpoints through the shared base's helpers. It
 * reads the JSON replies and, where a reply says too little, the tables directly. Replies carry a
 * numeric code that is 0 on success, and they hold the created id or the found object under data.
 * Validation failures come back instead as HTTP status 400. The tests cover creation rules, joined
 * lookups, list filters, paging, counts of related rows and swapping of sort values.
 */
package io.wellazo.form.example;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The jobs of /fieldType, /field and /selectItem.
 */
class FieldJobsTest extends FormServerTestBase {

    @Test
    void createFieldTypeRefusesSameCodeInSameGroup() throws Exception {
        String id = fieldType("text", "system");
        // Reads the stored code straight from the table, since the helper returns only the id.
        assertThat(jdbcTemplate.queryForObject("SELECT code FROM pcs_foc_field_type WHERE id = ?", String.class, id)).isEqualTo("text");

        // The same code in the same group is refused with reply code 6000 and null data. The same
        // code in another group is accepted, which leaves two rows.
        JsonNode duplicate = json("/fieldType/createFieldType", Map.of("name", "again", "code", "text", "group", "system"));
        assertThat(duplicate.get("code").asInt()).isEqualTo(6000);
        assertThat(duplicate.get("data").isNull()).isTrue();

        assertThat(json("/fieldType/createFieldType", Map.of("name", "other", "code", "text", "group", "custom")).get("code").asInt()).isZero();
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM pcs_foc_field_type", Integer.class)).isEqualTo(2);
    }

    @Test
    void updateFindAndDeleteFieldType() throws Exception {
        String id = fieldType("text", "system");
        json("/fieldType/updateFieldType", Map.of("id", id, "name", "Renamed"));
        JsonNode found = params("/fieldType/findFieldType", "id", id).get("data");
        assertThat(found.get("name").asText()).isEqualTo("Renamed");
        // The update sent only a name, yet the code is still text.
        assertThat(found.get("code").asText()).isEqualTo("text");

        params("/fieldType/deleteFieldType", "id", id);
        assertThat(params("/fieldType/findFieldType", "id", id).get("data").isNull()).isTrue();
    }

    @Test
    void listFieldTypesWithTheirFieldCountsAllAndPage() throws Exception {
        String text = fieldType("text", "system");
        fieldType("textarea", "custom");
        fieldType("date", "system");
        // Both fields use the text type and none use the other types, so the text type's
        // fieldRelationNum should be 2.
        field("a", text, 1);
        field("b", text, 2);

        // The filters combine: textarea's name also holds text, but its group is custom, so only
        // the text type is left.
        JsonNode list = json("/fieldType/findFieldTypeList", Map.of("name", "text", "group", "system")).get("data");
        assertThat(list).hasSize(1);
        assertThat(list.get(0).get("fieldRelationNum").asInt()).isEqualTo(2);
        assertThat(json("/fieldType/findFieldTypeList", Map.of("code", "date")).get("data")).hasSize(1);
        assertThat(params("/fieldType/findAllFieldType").get("data")).hasSize(3);

        // Page 2 of size 1 over the two system types holds one row; 2 records at 1 per page make
        // totalPage 2.
        JsonNode page = json("/fieldType/findFieldTypePage", Map.of("group", "system",
                "pageParam", Map.of("currentPage", 2, "pageSize", 1))).get("data");
        assertThat(page.get("dataList")).hasSize(1);
        assertThat(page.get("totalRecord").asInt()).isEqualTo(2);
        assertThat(page.get("totalPage").asInt()).isEqualTo(2);
    }

    @Test
    void createFieldWithItemsAndRefuseOneWithoutName() throws Exception {
        String type = fieldType("select", "system");
        // selectItemList travels with the field and is saved as select_item rows tied to the new
        // field's id.
        String id = json("/field/createField", Map.of("name", "Color", "fieldType", ref(type),
                "selectItemList", List.of(Map.of("name", "red"), Map.of("name", "blue")))).get("data").asText();
        // fieldType is sent as an object holding only an id, and the field row stores that id in
        // field_type.
        assertThat(jdbcTemplate.queryForObject("SELECT field_type FROM pcs_foc_field WHERE id = ?", String.class, id)).isEqualTo(type);
        assertThat(jdbcTemplate.queryForList("SELECT name FROM pcs_foc_select_item WHERE field_id = ?", String.class, id))
                .containsExactlyInAnyOrder("red", "blue");

        // A field with no name fails the Insert validation group and is answered with 400; the
        // count staying at 1 shows nothing was stored.
        assertThat(status("/field/createField", Map.of("code", "nameless"))).isEqualTo(400);
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM pcs_foc_field", Integer.class)).isEqualTo(1);
    }

    @Test
    void isExistsTellsWhetherNameIsTaken() throws Exception {
        field("Color", fieldType("text", "system"), 1);
        assertThat(params("/field/isExists", "name", "Color").get("data").asBoolean()).isTrue();
        // isExists is true for the exact name and false for a part of it, while the name filter of
        // findFieldList does match parts.
        assertThat(params("/field/isExists", "name", "Col").get("data").asBoolean()).isFalse();
    }

    @Test
    void findFieldJoinsTypeAndItemsAndFindAll() throws Exception {
        String type = fieldType("select", "custom");
        String id = json("/field/createField", Map.of("name", "Color", "fieldType", ref(type),
                "selectItemList", List.of(Map.of("name", "red")))).get("data").asText();
        field("Size", type, 2);

        // findField fills in the whole field type and the items, and the field's group is taken
        // from its type's group.
        JsonNode found = params("/field/findField", "id", id).get("data");
        assertThat(found.at("/fieldType/code").asText()).isEqualTo("select");
        assertThat(found.get("group").asText()).isEqualTo("custom");
        assertThat(found.at("/selectItemList/0/name").asText()).isEqualTo("red");

        // findAllField also joins each field's type; both fields here share the custom type.
        JsonNode all = params("/field/findAllField").get("data");
        assertThat(all).hasSize(2);
        assertThat(all.get(0).at("/fieldType/group").asText()).isEqualTo("custom");
    }

    @Test
    void listFieldsWithItemsOnlyByCodeAndPageWithFormCounts() throws Exception {
        String text = fieldType("text", "system");
        String date = fieldType("date", "system");
        // Color uses the text type and has a red item and two form links. Colour uses the date
        // type and has neither.
        String color = json("/field/createField", Map.of("name", "Color", "code", "color", "fieldType", ref(text),
                "selectItemList", List.of(Map.of("name", "red")))).get("data").asText();
        field("Colour", date, 2);
        link(form("f1", "custom"), color);
        link(form("f2", "custom"), color);

        // Filtering by code returns each field with its items.
        JsonNode byCode = json("/field/findFieldList", Map.of("code", "color")).get("data");
        assertThat(byCode).hasSize(1);
        assertThat(byCode.at("/0/selectItemList/0/name").asText()).isEqualTo("red");
        // Col matches part of both Color and Colour, and these results come back with
        // selectItemList null.
        JsonNode byName = json("/field/findFieldList", Map.of("name", "Col")).get("data");
        assertThat(byName).hasSize(2);
        assertThat(byName.get(0).get("selectItemList").isNull()).isTrue();
        // fieldType filters by the type's id, so only Colour matches the date type.
        assertThat(json("/field/findFieldList", Map.of("fieldType", date)).get("data")).hasSize(1);

        JsonNode page = json("/field/findFieldPage", Map.of("fieldType", text)).get("data");
        assertThat(page.get("totalRecord").asInt()).isEqualTo(1);
        // The page counts links per field in formRelationNum: Color is linked to f1 and f2, so the
        // count is 2.
        assertThat(page.at("/dataList/0/formRelationNum").asInt()).isEqualTo(2);
        assertThat(page.at("/dataList/0/fieldType/code").asText()).isEqualTo("text");
    }

    @Test
    void updateFieldNeedsIdAndDeleteFieldRemovesItems() throws Exception {
        String type = fieldType("select", "system");
        String id = json("/field/createField", Map.of("name", "Color", "fieldType", ref(type),
                "selectItemList", List.of(Map.of("name", "red")))).get("data").asText();

        // Without an id the Update validation group fails, and the call gets 400 before anything
        // changes.
        assertThat(status("/field/updateField", Map.of("name", "No id"))).isEqualTo(400);
        json("/field/updateField", Map.of("id", id, "name", "Colour"));
        assertThat(params("/field/findField", "id", id).at("/data/name").asText()).isEqualTo("Colour");

        // Deleting the field removes its select items too, so both tables end empty.
        params("/field/deleteField", "id", id);
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM pcs_foc_field", Integer.class)).isZero();
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM pcs_foc_select_item", Integer.class)).isZero();
    }

    @Test
    void findReferencesCountsTheLinksOfThatField() throws Exception {
        String type = fieldType("text", "system");
        String used = field("used", type, 1);
        String unused = field("unused", type, 2);
        link(form("f1", "custom"), used);
        link(form("f2", "custom"), used);

        // findReferences gives the number of form links to the field: two for used and zero for
        // unused.
        assertThat(params("/field/findReferences", "id", used).get("data").asInt()).isEqualTo(2);
        assertThat(params("/field/findReferences", "id", unused).get("data").asInt()).isZero();
    }

    @Test
    void exchangeSwapsTheSortOfTwoFields() throws Exception {
        String type = fieldType("text", "system");
        String first = field("first", type, 1);
        String second = field("second", type, 2);

        // The fields were made with sorts 1 and 2 and hold 2 and 1 after the swap.
        assertThat(json("/field/exchange", Map.of("sourceId", first, "targetId", second)).get("code").asInt()).isZero();
        assertThat(params("/field/findField", "id", first).at("/data/sort").asInt()).isEqualTo(2);
        assertThat(params("/field/findField", "id", second).at("/data/sort").asInt()).isEqualTo(1);
    }

    @Test
    void createUpdateFindAndDeleteSelectItem() throws Exception {
        String field = field("Color", fieldType("select", "system"), 1);
        // A select item names its field by an id object, and findSelectItem returns that field
        // joined in, checked here by its name.
        String id = json("/selectItem/createSelectItem", Map.of("name", "red", "field", ref(field))).get("data").asText();
        json("/selectItem/updateSelectItem", Map.of("id", id, "name", "green"));

        JsonNode found = params("/selectItem/findSelectItem", "id", id).get("data");
        assertThat(found.get("name").asText()).isEqualTo("green");
        assertThat(found.at("/field/name").asText()).isEqualTo("Color");

        params("/selectItem/deleteSelectItem", "id", id);
        // After deletion, findSelectItem answers with null data.
        assertThat(params("/selectItem/findSelectItem", "id", id).get("data").isNull()).isTrue();
    }

    @Test
    void listSelectItemsOfFieldAllAndPage() throws Exception {
        String type = fieldType("select", "system");
        String color = field("Color", type, 1);
        String size = field("Size", type, 2);
        for (String name : new String[]{"red", "blue"}) {
            json("/selectItem/createSelectItem", Map.of("name", name, "field", ref(color)));
        }
        json("/selectItem/createSelectItem", Map.of("name", "big", "field", ref(size)));

        // fieldId limits the list to Color's two items, each joined to its field, while
        // findAllSelectItem counts all three.
        JsonNode list = json("/selectItem/findSelectItemList", Map.of("fieldId", color)).get("data");
        assertThat(list).hasSize(2);
        assertThat(list.at("/0/field/name").asText()).isEqualTo("Color");
        assertThat(params("/selectItem/findAllSelectItem").get("data")).hasSize(3);
        // On the page, fieldId and part of the name combine: re matches red but not blue, and big
        // belongs to another field.
        JsonNode page = json("/selectItem/findSelectItemPage", Map.of("fieldId", color, "name", "re")).get("data");
        assertThat(page.get("totalRecord").asInt()).isEqualTo(1);
        assertThat(page.at("/dataList/0/name").asText()).isEqualTo("red");
    }
}
