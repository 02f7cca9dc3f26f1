/*
 * Fills in a Springfox model property's description, required, default, hidden and vendor
 * extensions from the Javadoc of its backing field. apply loads the declaring class's Javadoc via
 * getOrCreate, matches the field by property name and reads its block tags. An enum tag, or an
 * enum-typed property, replaces the description with the text produced by the inherited buildEnum.
 */
package net.torlevo.common.swagger.spring.boot.autoconfigure.plugins;

import cn.msuno.javadoc.docs.BaseJavadoc;
import cn.msuno.javadoc.docs.ClassJavadoc;
import cn.msuno.javadoc.docs.FieldJavadoc;
import cn.msuno.javadoc.docs.OtherJavadoc;

import com.fasterxml.jackson.databind.introspect.AnnotatedField;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import springfox.documentation.builders.ModelPropertyBuilder;
import springfox.documentation.service.StringVendorExtension;
import springfox.documentation.service.VendorExtension;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spi.schema.ModelPropertyBuilderPlugin;
import springfox.documentation.spi.schema.contexts.ModelPropertyContext;

/**
 * 描述注释插件<br>
 */
@Component
@Order
public class SwaggerPropertyBuilderPlugin extends SwaggerAbstractBuilderPlugin implements ModelPropertyBuilderPlugin {


    @Override
    public void apply(ModelPropertyContext context) {
        try {
            // Properties without a bean definition, or without a backing field such as getter-only
            // ones, are skipped.
            Optional<BeanPropertyDefinition> optional = context.getBeanPropertyDefinition();
            if (!optional.isPresent()) {
                return;
            }
            BeanPropertyDefinition definition = optional.get();
            Class<?> primaryType = definition.getRawPrimaryType();

            AnnotatedField field = definition.getField();
            if (Objects.isNull(field)) {
                return;
            }
            Class<?> aClass = field.getDeclaringClass();
            ClassJavadoc javadoc = getOrCreate(aClass);

            // Duplicate field names keep the later Javadoc entry.
            Map<String, FieldJavadoc> fieldJavadocMap = javadoc.getFields().stream().collect(Collectors.toMap(BaseJavadoc::getName, Function.identity(), (v1, v2) -> v2));
            String name = definition.getName();
            FieldJavadoc fieldJavadoc = fieldJavadocMap.get(name);
            String description = null;
            if (Objects.nonNull(fieldJavadoc)) {
                // A blank field comment falls back to the property name.
                description = StringUtils.defaultIfBlank(fieldJavadoc.getComment().toString(), name);
                ModelPropertyBuilder builder = context.getBuilder();
                builder.description(description);
                List<VendorExtension> vendorExtensions = Lists.newArrayList();
                // The required, default and hidden tags set the builder directly. Any other tag
                // not in the inherited filterList becomes a string vendor extension named after
                // the tag, so a field tagged 'format int64' gets the extension format=int64.
                for (OtherJavadoc otherJavadoc : fieldJavadoc.getOther()) {
                    String otherName = otherJavadoc.getName().trim();
                    String comment = otherJavadoc.getComment().toString().trim();
                    if (StringUtils.equals("required", otherName)) {
                        builder.required(true);
                        continue;
                    }

                    if (StringUtils.equals("default", otherName)) {
                        // 空串和null不作为默认值
                        builder.defaultValue(StringUtils.defaultIfBlank(comment, null));
                        continue;
                    }

                    if (StringUtils.equals("hidden", otherName)) {
                        builder.isHidden(true);
                        continue;
                    }

                    if (!filterList.contains(otherName)) {
                        vendorExtensions.add(new StringVendorExtension(otherName, comment));
                    }
                }
                builder.extensions(vendorExtensions);

                // The enum tag's comment is taken as a class name. A name that cannot be loaded is
                // ignored, and a loaded class that is not an enum changes nothing. With several
                // enum tags, each one rebuilds from the field description, so the last valid one
                // wins.
                List<OtherJavadoc> enumDocs = java.util.Optional.ofNullable(fieldJavadoc.getOther())
                        .orElse(new ArrayList<>())
                        .stream()
                        .filter(v -> StringUtils.equals("enum", v.getName()))
                        .collect(Collectors.toList());
                for (OtherJavadoc enumDoc : enumDocs) {
                    try {
                        Class<?> enumClass = ClassUtils.getClass(enumDoc.getComment().toString().trim());
                        if (enumClass.isEnum()) {
                            context.getBuilder().description(buildEnum(enumClass, description));
                        }
                    } catch (ClassNotFoundException e) {

                    }
                }
            }

            // This runs whether or not the field had Javadoc, so description may still be null
            // here. For an enum-typed property, this result overrides any description set from an
            // enum tag above.
            if(primaryType.isEnum()) {
                context.getBuilder().description(buildEnum(primaryType, description));
            }
        } catch (Exception ignore) {

        }

    }

    @Override
    public boolean supports(DocumentationType delimiter) {
        return true;
    }
}
