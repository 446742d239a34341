/*
 * Gives the test classes a running application context with MockMvc, a JSON mapper and direct SQL.
 * It adds helpers that create rows through the same endpoints the tests check. Each creating
 * helper returns the new id from the reply's data, so tests chain them: a field type id goes into
 * a field, and form and field ids go into a link. Replies are parsed as JSON whatever their
 * status, and status gives only the HTTP status for requests that fail validation.
 */
package io.wellazo.form.example;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Runs the example host against the README's MariaDB, each test from empty tables that it leaves
 * empty, and calls its endpoints.
 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class FormServerTestBase {

    @Autowired
    MockMvc mockMvc;

    @Autowired
    ObjectMapper objectMapper;

    @Autowired
    JdbcTemplate jdbcTemplate;

    @BeforeEach
    @AfterEach
    void emptyTables() {
        for (String table : new String[]{"field_type", "field", "select_item", "form", "form_field", "dm_form"}) {
            jdbcTemplate.update("DELETE FROM pcs_foc_" + table);
        }
    }

    /** Posts the body as JSON and gives the reply's JSON. */
    JsonNode json(String path, Object body) throws Exception {
        return call(post(path).contentType(MediaType.APPLICATION_JSON).content(objectMapper.writeValueAsString(body)));
    }

    /** Posts request parameters, given as name and value pairs, and gives the reply's JSON. */
    JsonNode params(String path, String... namesAndValues) throws Exception {
        MockHttpServletRequestBuilder request = post(path);
        // Steps two at a time over name, value, name, value; an odd count throws
        // ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            request.param(namesAndValues[i], namesAndValues[i + 1]);
        }
        return call(request);
    }

    /**
     * Sends the same JSON post as json but returns only the HTTP status, for calls that fail
     * validation with 400.
     */
    int status(String path, Object body) throws Exception {
        return mockMvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(objectMapper.writeValueAsString(body)))
                .andReturn().getResponse().getStatus();
    }

    private JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
        // Reads the body as UTF-8 so that replies with non-ASCII text parse as written.
        return objectMapper.readTree(mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    String fieldType(String code, String group) throws Exception {
        // Names the type after its code, for example type text for code text.
        return json("/fieldType/createFieldType", Map.of("name", "type " + code, "code", code, "group", group)).get("data").asText();
    }

    String field(String name, String typeId, int sort) throws Exception {
        // Uses the name as the code too, so two fields share a code only when they share a name.
        return json("/field/createField", Map.of("name", name, "code", name, "sort", sort, "fieldType", ref(typeId)))
                .get("data").asText();
    }

    String form(String name, String group) throws Exception {
        // Forms made here have defaults 0 and scope 1, which the filter tests count on.
        return json("/form/createForm", Map.of("name", name, "group", group, "defaults", 0, "scope", 1)).get("data").asText();
    }

    String link(String formId, String fieldId) throws Exception {
        // Sends no sort, so the server places the link after the form's last one.
        return json("/formField/createFormField", Map.of("form", ref(formId), "field", ref(fieldId)))
                .get("data").asText();
    }

    /** The ids of the fields linked to the form, in their order. */
    List<String> linkedFields(String formId) {
        return jdbcTemplate.queryForList("SELECT field_id FROM pcs_foc_form_field WHERE form_id = ? ORDER BY sort", String.class, formId);
    }

    Map<String, Object> ref(String id) {
        // Wraps an id as the object the endpoints take for fieldType, form and field references.
        return Map.of("id", id);
    }
}
