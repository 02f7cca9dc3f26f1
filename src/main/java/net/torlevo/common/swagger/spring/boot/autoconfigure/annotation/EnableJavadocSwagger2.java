package net.torlevo.common.swagger.spring.boot.autoconfigure.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.torlevo.common.swagger.spring.boot.autoconfigure.SwaggerAutoConfiguration;
import net.torlevo.common.swagger.spring.boot.autoconfigure.configuration.SwaggerDocumentationConfiguration;

import org.springframework.context.annotation.Import;

/**
 * Enable javadoc on swagger2
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Documented
@Import({SwaggerDocumentationConfiguration.class, SwaggerAutoConfiguration.class})
public @interface EnableJavadocSwagger2 {

}
