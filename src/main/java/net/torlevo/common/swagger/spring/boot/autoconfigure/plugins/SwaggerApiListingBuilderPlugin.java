/*
 * Sets the description and tags of each controller's API listing from the controller class's
 * javadoc, which is read through the shared cached lookup in the base plugin. The class comment
 * becomes the description, or the class simple name if the comment is blank. Each @tag entry
 * becomes a tag, and a class without any @tag gets its description as its only tag. Any failure is
 * swallowed, which leaves the listing as springfox built it.
 */
package net.torlevo.common.swagger.spring.boot.autoconfigure.plugins;

import cn.msuno.javadoc.docs.ClassJavadoc;
import cn.msuno.javadoc.docs.Comment;
import cn.msuno.javadoc.docs.OtherJavadoc;

import com.google.common.base.Optional;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Primary;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import springfox.documentation.builders.ApiListingBuilder;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spi.service.ApiListingBuilderPlugin;
import springfox.documentation.spi.service.contexts.ApiListingContext;

/**
 * Read the swagger Tag of the endpoint
 */
@Component
@Primary
@Order
public class SwaggerApiListingBuilderPlugin extends SwaggerAbstractBuilderPlugin implements ApiListingBuilderPlugin {

    @Override
    public void apply(ApiListingContext apiListingContext) {
        try {
            Optional<? extends Class<?>> optional = apiListingContext.getResourceGroup().getControllerClass();
            // Resource groups without a controller class are left untouched.
            if (!optional.isPresent()) {
                return;
            }
            Class<?> controllerClass = optional.get();
            ClassJavadoc javadoc = SwaggerAbstractBuilderPlugin.getOrCreate(controllerClass);
            String description = javadoc.getComment().toString();
            // Each trimmed @tag entry becomes a tag, as in the operation plugin.
            Set<String> tagSet = javadoc.getOther()
                    .stream()
                    .filter(v -> StringUtils.equals("tag", v.getName().trim()))
                    .map(OtherJavadoc::getComment)
                    .map(Comment::toString)
                    .map(String::trim)
                    .collect(Collectors.toSet());

            description = StringUtils.defaultIfBlank(description, controllerClass.getSimpleName()).trim();
            // Example: a class UserController with no comment and no @tag gets UserController as
            // both its description and its tag.
            if (tagSet.isEmpty()) {
                tagSet.add(description);
            }

            ApiListingBuilder builder = apiListingContext.apiListingBuilder();
            // Reflection replaces the builder's private tagNames field with an empty set before
            // tagNames is called, so any tags the builder already held are dropped.
            updateField(builder,"tagNames", new HashSet<>());
            builder.description(description)
                    .tagNames(tagSet);
        } catch (Exception ignored) {

        }

    }

    @Override
    public boolean supports(DocumentationType delimiter) {
        return true;
    }

}
