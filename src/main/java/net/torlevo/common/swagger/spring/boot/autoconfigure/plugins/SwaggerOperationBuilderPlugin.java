/*
 * Sets the tags, summary, notes and vendor extensions of each operation from the javadoc of its
 * controller class and handler method. The request handler is taken from private fields of the
 * operation context through readValue, the class javadoc comes from the shared cache, and tags
 * follow the same rules as in the API listing plugin. Any exception is swallowed, but tags applied
 * before it stay on the operation.
 */
package net.torlevo.common.swagger.spring.boot.autoconfigure.plugins;

import cn.msuno.javadoc.docs.ClassJavadoc;
import cn.msuno.javadoc.docs.MethodJavadoc;
import cn.msuno.javadoc.docs.OtherJavadoc;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Primary;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import springfox.documentation.RequestHandler;
import springfox.documentation.service.StringVendorExtension;
import springfox.documentation.service.VendorExtension;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spi.service.OperationBuilderPlugin;
import springfox.documentation.spi.service.contexts.OperationContext;

/**
 * Read the javadoc of the controller and its handler method for the operation
 */
@Component
@Primary
@Order
public class SwaggerOperationBuilderPlugin extends SwaggerAbstractBuilderPlugin implements OperationBuilderPlugin {

    @Override
    public void apply(OperationContext context) {
        try {
            // Both values are private fields read by name; if either is absent, a null pointer
            // exception ends the method through the outer catch.
            Object requestContext = readValue(context, "requestContext");
            RequestHandler handler = (RequestHandler) readValue(requestContext, "handler");
            Class<?> clz = handler.declaringClass();

            ClassJavadoc javadoc = SwaggerAbstractBuilderPlugin.getOrCreate(clz);
            Set<String> tagSet = new HashSet<>();
            String description = javadoc.getComment().toString();
            for (OtherJavadoc other : javadoc.getOther()) {
                if ("tag".equals(other.getName().trim())) {
                    tagSet.add(other.getComment().toString().trim());
                }
            }

            description = StringUtils.defaultIfBlank(description, clz.getSimpleName()).trim();
            if (tagSet.isEmpty()) {
                tagSet.add(description);
            }

            List<VendorExtension> vendorExtensions = Lists.newArrayList();
            context.operationBuilder()
                    .tags(Sets.newHashSet(tagSet));

            // method
            String summary = null;
            // The handler name is the fallback when the method has no javadoc or its comment is
            // blank.
            String name = handler.getName().trim();
            // The javadoc of the handler method itself, matched by name and parameter types, so
            // each overloaded handler gets its own.
            Method method = handler.getHandlerMethod().getMethod();
            MethodJavadoc methodJavadoc = javadoc.getMethods()
                    .stream()
                    .filter(v -> v.matches(method))
                    .findFirst()
                    .orElse(null);
            if (Objects.nonNull(methodJavadoc)) {
                // The method comment becomes the notes and, unless @summary is given, the summary
                // too; for example, the comment Create a user with @summary Create gives the
                // summary Create and the notes Create a user.
                name = StringUtils.defaultIfBlank(methodJavadoc.getComment().toString().trim(), name);
                for (OtherJavadoc other : methodJavadoc.getOther()) {
                    String otherName = other.getName().trim();
                    String comment = other.getComment().toString().trim();
                    if ("summary".equals(otherName)) {
                        summary = comment;
                        continue;
                    }

                    // Every other tag except param, return and enum becomes a string vendor
                    // extension, so @apiNote beta yields an extension named apiNote with the value
                    // beta.
                    if (!filterList.contains(otherName)) {
                        vendorExtensions.add(new StringVendorExtension(otherName, comment));
                    }
                }
            }

            // A blank or absent @summary falls back to the notes text.
            summary = StringUtils.defaultIfBlank(summary, name);
            context.operationBuilder()
                    .summary(summary)
                    .notes(name)
                    .extensions(vendorExtensions);

        } catch (Exception ignored) {

        }
    }

    @Override
    public boolean supports(DocumentationType documentationType) {
        return true;
    }
}
