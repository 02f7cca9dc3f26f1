/*
 * Wires springfox's web MVC and common swagger setup to the beans that serve the swagger 2
 * document: a Jackson module registrar, the mapper from springfox's service model to swagger 2
 * objects, and a handler mapping for Swagger2Controller. On each request the controller takes the
 * documentation from the DocumentationCache, maps it through the ServiceModelToSwagger2Mapper bean
 * and writes it with the JsonSerializer. The component scan also brings in the project's own
 * mappers package.
 */
package net.torlevo.common.swagger.spring.boot.autoconfigure.configuration;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.env.Environment;
import org.springframework.web.servlet.HandlerMapping;

import springfox.documentation.spring.web.DocumentationCache;
import springfox.documentation.spring.web.PropertySourcedRequestMappingHandlerMapping;
import springfox.documentation.spring.web.SpringfoxWebMvcConfiguration;
import springfox.documentation.spring.web.json.JacksonModuleRegistrar;
import springfox.documentation.spring.web.json.JsonSerializer;
import springfox.documentation.swagger.configuration.SwaggerCommonConfiguration;
import springfox.documentation.swagger2.configuration.Swagger2JacksonModule;
import springfox.documentation.swagger2.mappers.ServiceModelToSwagger2Mapper;
import springfox.documentation.swagger2.mappers.ServiceModelToSwagger2MapperImpl;
import springfox.documentation.swagger2.web.Swagger2Controller;

/**
 * Serves the swagger 2 document at /v2/api-docs, built through the project's mapper beans
 */
@Configuration
@Import({SpringfoxWebMvcConfiguration.class, SwaggerCommonConfiguration.class})
@ComponentScan("net.torlevo.common.swagger.spring.boot.autoconfigure.mappers")
public class SwaggerDocumentationConfiguration {

    @Bean
    public JacksonModuleRegistrar swagger2Module() {
        // Registers the swagger 2 serializers with the JsonSerializer, so the mapped swagger 2
        // objects are written in swagger 2 form.
        return new Swagger2JacksonModule();
    }

    @Bean
    public ServiceModelToSwagger2Mapper serviceModelToSwagger2Mapper() {
        return new ServiceModelToSwagger2MapperImpl();
    }

    // PropertySourcedRequestMappingHandlerMapping reads the controller's mapped path from
    // environment properties, so the document's path can be moved by configuration.
    @Bean
    public HandlerMapping swagger2ControllerMapping(Environment environment, DocumentationCache documentationCache,
                                                    ServiceModelToSwagger2Mapper mapper, JsonSerializer jsonSerializer) {
        return new PropertySourcedRequestMappingHandlerMapping(environment,
                new Swagger2Controller(environment, documentationCache, mapper, jsonSerializer));
    }
}
