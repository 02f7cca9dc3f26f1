/*
 * Fills in each expanded bean parameter from the javadoc of the field it comes from. The declaring
 * class is found through private fields of the expansion context, which are read reflectively, and
 * its merged javadoc comes from the shared cache. The field's comment gives the description, and
 * the @required, @default, @hidden and @enum tags, plus any other unfiltered tags, shape the
 * parameter. All values go to the parameter builder in a single build call, and any exception
 * leaves the parameter unchanged.
 */
package net.torlevo.common.swagger.spring.boot.autoconfigure.plugins;

import cn.msuno.javadoc.docs.ClassJavadoc;
import cn.msuno.javadoc.docs.FieldJavadoc;
import cn.msuno.javadoc.docs.OtherJavadoc;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

import springfox.documentation.service.StringVendorExtension;
import springfox.documentation.service.VendorExtension;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spi.service.ExpandedParameterBuilderPlugin;
import springfox.documentation.spi.service.ParameterMetadataAccessor;
import springfox.documentation.spi.service.contexts.ParameterExpansionContext;

/**
 * Read the javadoc of the fields of expanded bean parameters
 */
@Component
@Order
public class SwaggerBeanParameterBuilderPlugin extends SwaggerAbstractBuilderPlugin implements ExpandedParameterBuilderPlugin {

    @Override
    public void apply(ParameterExpansionContext context) {
        try {
            // The metadata accessor and its annotated elements are private fields, so readValue
            // fetches them by name; a missing field yields null, and the javadoc lookup is then
            // skipped.
            ParameterMetadataAccessor metadataAccessor = (ParameterMetadataAccessor) readValue(context, "metadataAccessor");
            ClassJavadoc javadoc = null;
            if (!Objects.isNull(metadataAccessor)) {
                List<AnnotatedElement> annotatedElements = (List<AnnotatedElement>) readValue(metadataAccessor, "annotatedElements");
                if (!CollectionUtils.isEmpty(annotatedElements)) {
                    // Only the first annotated element is inspected. Its declaring class gives the
                    // class whose field javadoc is used.
                    AnnotatedElement element = annotatedElements.get(0);
                    if (!Objects.isNull(element)) {
                        // The element is cast to Member; an element that is not a member throws,
                        // and the outer catch then leaves the parameter as it was.
                        Class<?> clazz = ((Member) element).getDeclaringClass();
                        javadoc = SwaggerAbstractBuilderPlugin.getOrCreate(clazz);
                    }
                }
            }

            // Nested fields get a dotted name, so parent address and field city give address.city,
            // which also serves as the fallback description.
            String name = Strings.isNullOrEmpty(context.getParentName()) ? context.getFieldName() :
                    String.format("%s.%s", context.getParentName(), context.getFieldName());
            String description = name.trim();
            boolean required = false;
            String defaultValue = null;
            boolean hidden = false;
            List<VendorExtension> vendorExtensions = Lists.newArrayList();

            // Without javadoc the parameter still gets its name and description, with required
            // false, no default and not hidden.
            if (Objects.isNull(javadoc)) {
                build(context, name, description, false, null, false, vendorExtensions);
                return;
            }

            // If two field entries share the same trimmed name, the later one wins.
            Map<String, FieldJavadoc> fieldJavadocMap = javadoc.getFields()
                    .stream()
                    .collect(Collectors.toMap(v -> v.getName().trim(), Function.identity(), (v1,v2) -> v2));

            // The lookup uses the plain field name, as the javadoc of the field's own class keys it.
            FieldJavadoc fieldJavadoc = fieldJavadocMap.get(context.getFieldName());
            if (Objects.nonNull(fieldJavadoc)) {
                description = fieldJavadoc.getComment().toString().trim();
                for (OtherJavadoc otherJavadoc : fieldJavadoc.getOther()) {
                    String javadocName = otherJavadoc.getName().trim();
                    String comment = otherJavadoc.getComment().toString().trim();
                    // @required and @hidden act as flags whatever their text. @default takes the
                    // trimmed text, and blank text gives no default.
                    if (StringUtils.equals("required", javadocName)) {
                        required = true;
                        continue;
                    }

                    if (StringUtils.equals("default", javadocName)) {
                        defaultValue = StringUtils.defaultIfBlank(comment, null);
                        continue;
                    }

                    if (StringUtils.equals("hidden", javadocName)) {
                        hidden = true;
                        continue;
                    }

                    // Other tags become string vendor extensions, except param, return and enum;
                    // for example, @format email gives an extension named format with the value
                    // email.
                    if (!filterList.contains(javadocName)) {
                        vendorExtensions.add(new StringVendorExtension(javadocName, comment));
                    }
                }

                List<OtherJavadoc> enumDocs = Optional.ofNullable(fieldJavadoc.getOther())
                        .orElse(new ArrayList<>())
                        .stream()
                        .filter(v -> StringUtils.equals("enum", v.getName()))
                        .collect(Collectors.toList());

                for (OtherJavadoc enumDoc : enumDocs) {
                    try {
                        // An @enum tag names an enum class by its fully qualified name, and a
                        // class that cannot be loaded is skipped. Each loadable enum adds its
                        // constants' values to the description through buildEnum, so several @enum
                        // tags build on one description.
                        Class<?> enumClass = ClassUtils.getClass(enumDoc.getComment().toString().trim());
                        if (enumClass.isEnum()) {
                            description = buildEnum(enumClass, description);
                        }
                    } catch (ClassNotFoundException ignored) {

                    }
                }
            }

            // A blank field comment with no enum text added falls back to the parameter name.
            description = StringUtils.defaultIfBlank(description, name);
            build(context, name, description, required, defaultValue, hidden, vendorExtensions);

        } catch (Exception ignored) {

        }
    }

    private void build(ParameterExpansionContext context, String name, String description, boolean required,
                       String defaultValue, boolean hidden, List<VendorExtension> vendorExtensions) {
        context.getParameterBuilder().name(name)
                .description(description)
                .defaultValue(defaultValue)
                .required(required)
                .hidden(hidden)
                .vendorExtensions(vendorExtensions);
    }

    @Override
    public boolean supports(DocumentationType delimiter) {
        return true;
    }
}
