/*
 * Fills in each Springfox request parameter from the Javadoc of its handler method. apply reaches
 * the RequestHandler through the operation context and loads the declaring class's Javadoc via
 * getOrCreate. It then finds the method, and the @param entry by name, and parses that comment
 * into a description plus settings placed inside a <tag>...</tag> block. A @RequestParam
 * annotation, when present, has the last word on required and default value, and build writes the
 * result onto the context's parameter builder.
 */
package net.torlevo.common.swagger.spring.boot.autoconfigure.plugins;

import cn.msuno.javadoc.docs.ClassJavadoc;
import cn.msuno.javadoc.docs.MethodJavadoc;
import cn.msuno.javadoc.docs.ParamJavadoc;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ValueConstants;

import springfox.documentation.RequestHandler;
import springfox.documentation.service.ResolvedMethodParameter;
import springfox.documentation.service.StringVendorExtension;
import springfox.documentation.service.VendorExtension;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spi.service.ParameterBuilderPlugin;
import springfox.documentation.spi.service.contexts.ParameterContext;

/**
 * 参数注释解析插件<br>
 */
@Component
@Order
public class SwaggerParameterBuilderPlugin extends SwaggerAbstractBuilderPlugin implements ParameterBuilderPlugin {

    /**
     * Group 1 is the text before the tag block and group 2 is its body. DOTALL lets both groups
     * span lines. Because group 1 is greedy, text with several blocks captures only the last one
     * in group 2.
     */
    private static final Pattern tagPattern = Pattern.compile("(.*)<tag>(.*)</tag>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    @Override
    public void apply(ParameterContext parameterContext) {
        try {
            // The request context and its handler are read by name through the inherited readValue
            // helper. Any exception from here on skips build, so this plugin sets nothing on the
            // parameter.
            Object requestContext = readValue(parameterContext.getOperationContext(), "requestContext");
            RequestHandler handler = (RequestHandler) readValue(requestContext, "handler");

            Class<?> clz = handler.declaringClass();
            Method method = handler.getHandlerMethod().getMethod();
            ClassJavadoc javadoc = getOrCreate(clz);

            ResolvedMethodParameter resolvedMethodParameter = parameterContext.resolvedMethodParameter();
            // Parameters with no resolvable name are skipped, since both the Javadoc lookup and
            // the builder need one.
            String parameterName = resolvedMethodParameter.defaultName().orNull();
            if (Objects.isNull(parameterName)) {
                return;
            }

            Optional<RequestParam> rqParam = resolvedMethodParameter.findAnnotation(RequestParam.class);

            // Bean Validation constraints mark the parameter required before any Javadoc tag or
            // @RequestParam is looked at.
            boolean required = resolvedMethodParameter.hasParameterAnnotation(NotBlank.class) ||
                    resolvedMethodParameter.hasParameterAnnotation(NotEmpty.class) ||
                    resolvedMethodParameter.hasParameterAnnotation(NotNull.class);
            String description = parameterName;
            String defaultValue = null;
            boolean hidden = false;

            List<VendorExtension> extensions = Lists.newArrayList();
            //定位到method节点
            MethodJavadoc methodJavadoc = javadoc.getMethods().stream().filter(v -> v.matches(method)).findFirst().orElse(null);
            if (Objects.isNull(methodJavadoc)) {
                build(parameterContext, parameterName, description, required, null, false, extensions);
                return;
            }

            // If two @param entries share a name, the merge function keeps the later one instead
            // of throwing.
            Map<String, ParamJavadoc> paramJavadocMap = methodJavadoc.getParams().stream().collect(Collectors.toMap(ParamJavadoc::getName, Function.identity(), (v1, v2) -> v2));
            ParamJavadoc paramJavadoc = paramJavadocMap.get(parameterName);
            if (Objects.isNull(paramJavadoc)) {
                build(parameterContext, parameterName, description, required, null, false, extensions);
                return;
            }
            parameterName = paramJavadoc.getName();
            String commentText = paramJavadoc.getComment().toString();
            // 解析参数描述信息
            if (StringUtils.isNotBlank(commentText)) {
                Matcher matcher = tagPattern.matcher(commentText);
                // Each tag line is split on spaces, and its first word picks the setting. For
                // example, 'User id <tag>required\ndefault 10\nformat int64</tag>' gives
                // description 'User id', required true, default '10' and a vendor extension
                // format=int64. A line that has an unknown key but no value adds nothing.
                if (matcher.find()) {
                    description = matcher.group(1).trim();
                    String tagText = matcher.group(2).trim();

                    String[] lines = tagText.split("\n");
                    for (String line : lines) {
                        String[] tokens = line.trim().split(" ");
                        String key = tokens[0].trim();
                        if ("required".equals(key)) {
                            required = true;
                        } else if ("default".equals(key) && tokens.length > 1) {
                            // The value is the line with the word 'default' removed, then trimmed,
                            // so spaces inside the value are kept.
                            defaultValue = line.replace("default", "").trim();
                        } else if ("hidden".equals(key)) {
                            hidden = true;
                        } else if (tokens.length > 1) {
                            extensions.add(new StringVendorExtension(key,line.replace(key, "").trim()));
                        }
                    }
                } else {
                    // Without a tag block, the whole comment becomes the description.
                    description = commentText.trim();
                }
            }

            // @RequestParam overrides both earlier sources. The default is kept only when it is
            // neither the DEFAULT_NONE marker nor blank, so @RequestParam(required = false) yields
            // required false and a null default.
            if (rqParam.isPresent()) {
                RequestParam param = rqParam.get();
                required = param.required();
                defaultValue = StringUtils.defaultIfBlank(StringUtils.remove(param.defaultValue(), ValueConstants.DEFAULT_NONE),null);
            }

            build(parameterContext, parameterName, description, required, defaultValue, hidden, extensions);
        } catch (Exception ignore) {

        }
    }

    private void build(ParameterContext parameterContext, String parameterName, String description, boolean required, String defaultValue, boolean hidden, List<VendorExtension> vendorExtensions) {
        // A blank description, such as an empty text before the tag block, falls back to the
        // parameter name.
        description = StringUtils.defaultIfBlank(description, parameterName);
        parameterContext.parameterBuilder()
                .name(parameterName)
                .description(description)
                .hidden(hidden)
                .required(required)
                .defaultValue(defaultValue)
                .vendorExtensions(vendorExtensions);
    }

    @Override
    public boolean supports(DocumentationType delimiter) {
        return true;
    }

    public static void main(String[] args) {
        Arrays.stream("".split("")).forEach(System.out::println);
    }
}
