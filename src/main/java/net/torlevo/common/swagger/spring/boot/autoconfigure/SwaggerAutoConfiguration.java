package net.torlevo.common.swagger.spring.boot.autoconfigure;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Registers the plugins that read the application's javadoc into the swagger document
 */
@Configuration
@ComponentScan("net.torlevo.common.swagger.spring.boot.autoconfigure.plugins")
public class SwaggerAutoConfiguration {

}
