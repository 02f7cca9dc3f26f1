/*
 * Spring Boot application for the tests, with @EnableJavadocSwagger2 and one Docket whose settings
 * ApiDocsTest reads back from /v2/api-docs.
 */
package example;

import java.util.Collections;

import net.torlevo.common.swagger.spring.boot.autoconfigure.annotation.EnableJavadocSwagger2;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.service.BasicAuth;
import springfox.documentation.service.StringVendorExtension;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;

/**
 * Example application whose pet shop API is documented from its javadoc
 */
@SpringBootApplication
@EnableJavadocSwagger2
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Bean
    public Docket docket() {
        // Sets a license with only a name, and a basic auth scheme with one vendor extension; the
        // tests expect the license emitted with just its name and the scheme as type basic beside
        // x-realm.
        return new Docket(DocumentationType.SWAGGER_2)
                .apiInfo(new ApiInfoBuilder().title("Pet shop").license("Pet shop licence").build())
                .securitySchemes(Collections.singletonList(new BasicAuth("basic",
                        Collections.singletonList(new StringVendorExtension("x-realm", "shop")))));
    }
}
