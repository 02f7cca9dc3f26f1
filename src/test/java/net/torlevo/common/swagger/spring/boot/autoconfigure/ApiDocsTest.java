package net.torlevo.common.swagger.spring.boot.autoconfigure;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

import example.ExampleApplication;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The example application's /v2/api-docs, as its javadoc makes it
 */
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ApiDocsTest {

    @Autowired
    private TestRestTemplate restTemplate;

    private DocumentContext doc;

    @BeforeEach
    void fetch() {
        ResponseEntity<String> response = restTemplate.getForEntity("/v2/api-docs", String.class);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        doc = JsonPath.parse(response.getBody());
    }

    @Test
    void startServesTheDocumentBuiltFromJavadoc() {
        assertThat(doc.read("$.swagger", String.class)).isEqualTo("2.0");
        assertThat(doc.read("$.paths./pets.get.summary", String.class)).isEqualTo("Find pets");
    }
}
