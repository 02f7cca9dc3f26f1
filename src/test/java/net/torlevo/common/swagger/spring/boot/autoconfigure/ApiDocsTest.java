/*
 * Starts the example application on a random port, fetches /v2/api-docs before each test and
 * checks with JsonPath that the javadoc of the example classes reached the swagger 2 document.
 * fetch parses a fresh copy for every test, so tests share no parsed state, and parameter looks up
 * a parameter of GET /pets by name.
 */
package net.torlevo.common.swagger.spring.boot.autoconfigure;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

import example.ExampleApplication;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.entry;

/**
 * The example application's /v2/api-docs, as its javadoc makes it
 */
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ApiDocsTest {

    /**
     * JsonPath of GET /pets, the find overload with many parameters; bracket notation is needed
     * because the path key contains slashes.
     */
    private static final String FIND = "$.paths['/pets'].get";

    @Autowired
    private TestRestTemplate restTemplate;

    private DocumentContext doc;

    @BeforeEach
    void fetch() {
        // The path is relative; TestRestTemplate resolves it against the random port the server
        // started on.
        ResponseEntity<String> response = restTemplate.getForEntity("/v2/api-docs", String.class);
        // A status other than 200 fails here, before any test body runs.
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        doc = JsonPath.parse(response.getBody());
    }

    @Test
    void startServesTheDocumentBuiltFromJavadoc() {
        // The 2.0 version shows Swagger2Controller produced the document, and the @summary text
        // shows the javadoc plugins ran.
        assertThat(doc.read("$.swagger", String.class)).isEqualTo("2.0");
        assertThat(doc.read(FIND + ".summary", String.class)).isEqualTo("Find pets");
    }

    @Test
    void operationsTakeSummaryNotesTagsAndExtensionsFromMethodJavadoc() {
        // With @summary present, the method comment becomes the description instead.
        assertThat(doc.read(FIND + ".description", String.class)).isEqualTo("Lists the pets that match the query.");
        // @tag on the controller sets the operation's only tag.
        assertThat(doc.read(FIND + ".tags", List.class)).containsExactly("Pets");
        // An x- block tag on the method becomes an operation vendor extension holding its text.
        assertThat(doc.read(FIND + "['x-owner']", String.class)).isEqualTo("shop-team");
        // without @summary the method comment is the summary
        assertThat(doc.read("$.paths['/pets'].post.summary", String.class)).isEqualTo("Adds a pet to the shop.");
        // an overload of find has its own javadoc
        assertThat(doc.read("$.paths['/pets/{id}'].get.summary", String.class)).isEqualTo("Shows one pet.");
    }

    @Test
    void apiListingTagsComeFromControllerJavadoc() {
        // The tag named by @tag carries the controller's class comment as its description.
        assertThat(doc.read("$.tags[?(@.name == 'Pets')].description", List.class)).containsExactly("Pets of the shop.");
        // springfox's default tag for the controller must not appear beside the javadoc tag.
        assertThat(doc.read("$.tags[*].name", List.class)).doesNotContain("pet-controller");
    }

    @Test
    void requestParametersTakeParamTextTagBlockAndAnnotations() {
        // size takes its description from the @param text before <tag>, and required, default (the
        // number 20) and x-unit from the block lines.
        assertThat(parameter("size")).contains(entry("description", "page size"), entry("required", true),
                entry("default", 20), entry("x-unit", "items"));
        // hidden in trace's tag block removes the parameter, so the lookup gives null.
        assertThat(parameter("trace")).isNull();
        // @NotNull makes owner required although @RequestHeader says required=false.
        assertThat(parameter("owner")).contains(entry("description", "owner of the pets"), entry("required", true));
        assertThat(parameter("limit")).contains(entry("default", 10));
        // kind's @RequestParam has no defaultValue, so no default key is expected.
        assertThat(parameter("kind")).contains(entry("required", true)).doesNotContainKey("default");
        // The single-parameter overload takes its text from its own @param.
        assertThat(doc.read("$.paths['/pets/{id}'].get.parameters[0].description", String.class)).isEqualTo("number of the pet");
    }

    @Test
    void expandedBeanParametersTakeFieldJavadocOfTheirClass() {
        // PetQuery is expanded into its properties; keyword's field javadoc gives the description,
        // @required and the x-match extension.
        assertThat(parameter("keyword")).contains(entry("description", "Word in the name."), entry("required", true),
                entry("x-match", "prefix"));
        assertThat(parameter("sort")).contains(entry("default", "name"));
        // @hidden on internal drops the parameter.
        assertThat(parameter("internal")).isNull();
        // The nested shop bean expands into a dotted name, and its id takes BaseEntity's field
        // comment.
        assertThat(parameter("shop.id")).contains(entry("description", "Record number."));
        // @enum example.PetStatus appends each constant, rendered as getter name and value, after
        // the field comment; the constant order isn't checked, only containment.
        assertThat((String) parameter("statusCode").get("description"))
                .startsWith("Code of the sale state.，  ").contains("getCode：1", "getCode：2");
    }

    @Test
    void modelDescriptionIsTheClassComment() {
        assertThat(doc.read("$.definitions.Pet.description", String.class)).isEqualTo("A pet for sale.");
    }

    @Test
    void modelPropertiesTakeFieldJavadoc() {
        // Maps each property name to its JSON object.
        Map<String, Map<String, Object>> properties = doc.read("$.definitions.Pet.properties");
        // Only name carries @required in Pet, so it alone is listed.
        assertThat(doc.read("$.definitions.Pet.required", List.class)).containsExactly("name");
        assertThat(properties.get("name")).contains(entry("x-example", "Rex"));
        assertThat(properties.get("color")).contains(entry("description", "Colour of the coat."), entry("default", "brown"));
        // @hidden on cost removes the property from the model.
        assertThat(properties).doesNotContainKey("cost");
        // status has no @enum tag, yet its description lists the constants too, so the rendering
        // also follows an enum field type.
        assertThat((String) properties.get("status").get("description"))
                .startsWith("Sale state.，  ").contains("getCode：1", "getCode：2");
        assertThat((String) properties.get("statusCode").get("description"))
                .startsWith("Code of the sale state.，  ").contains("getCode：1", "getCode：2");
    }

    @Test
    void inheritedFieldsAreDescribedAndTheSubclassWinsOnAClash() {
        // id is declared only in BaseEntity; name is declared in both classes and Pet's comment
        // must win.
        assertThat(doc.read("$.definitions.Pet.properties.id.description", String.class)).isEqualTo("Record number.");
        assertThat(doc.read("$.definitions.Pet.properties.name.description", String.class)).isEqualTo("Name of the pet.");
    }

    @Test
    void licenseWithOnlyANameIsEmitted() {
        // containsExactly means no url or other key appears when only the name was set.
        assertThat(doc.read("$.info.license", Map.class)).containsExactly(entry("name", "Pet shop licence"));
    }

    @Test
    void basicAuthBecomesABasicDefinitionWithItsExtensions() {
        // containsOnly: the vendor extension sits beside type with no other keys.
        assertThat(doc.read("$.securityDefinitions.basic", Map.class))
                .containsOnly(entry("type", "basic"), entry("x-realm", "shop"));
    }

    private Map<String, Object> parameter(String name) {
        // A JsonPath filter gives a list; an empty one means the operation has no such parameter.
        List<Map<String, Object>> found = doc.read(FIND + ".parameters[?(@.name == '" + name + "')]");
        // null rather than an empty map lets tests assert absence with isNull.
        return found.isEmpty() ? null : found.get(0);
    }
}
