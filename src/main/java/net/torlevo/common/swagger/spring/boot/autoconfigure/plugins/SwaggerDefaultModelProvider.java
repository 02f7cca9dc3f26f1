/*
 * Sets each model's description to the class comment of the model type, read through the shared
 * javadoc cache. The type name is resolved back to a class with Class.forName, and any failure
 * leaves the model description as it was.
 */
package net.torlevo.common.swagger.spring.boot.autoconfigure.plugins;

import cn.msuno.javadoc.docs.ClassJavadoc;

import com.fasterxml.classmate.ResolvedType;

import java.util.Objects;

import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import springfox.documentation.schema.ResolvedTypes;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spi.schema.ModelBuilderPlugin;
import springfox.documentation.spi.schema.contexts.ModelContext;

/**
 * Read the class description of the model
 */
@Component
@Order
public class SwaggerDefaultModelProvider extends SwaggerAbstractBuilderPlugin implements ModelBuilderPlugin {

    @Override
    public void apply(ModelContext context) {
        if (context.getType() instanceof ResolvedType) {
            this.build(context);
        }
    }

    private void build(ModelContext context) {
        try {
            // If Class.forName cannot load the type name, the stack trace is printed and the model
            // is left untouched.
            String typeName = ResolvedTypes.simpleQualifiedTypeName((ResolvedType) context.getType());
            ClassJavadoc javadoc = null;
            try {
                javadoc = SwaggerAbstractBuilderPlugin.getOrCreate(Class.forName(typeName));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            if (Objects.isNull(javadoc)) {
                return;
            }

            // The trimmed class comment replaces the description even when it is blank, because
            // only a null javadoc stops the method here.
            context.getBuilder()
                    .description(javadoc.getComment().toString().trim());
        } catch (Exception ignored) {

        }
    }

    @Override
    public boolean supports(DocumentationType delimiter) {
        return true;
    }


}
