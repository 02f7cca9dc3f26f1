package net.torlevo.common.swagger.spring.boot.autoconfigure.plugins;

import cn.msuno.javadoc.docs.BaseJavadoc;
import cn.msuno.javadoc.docs.ClassJavadoc;
import cn.msuno.javadoc.docs.FieldJavadoc;
import cn.msuno.javadoc.docs.MethodJavadoc;
import cn.msuno.javadoc.docs.OtherJavadoc;
import cn.msuno.javadoc.docs.RuntimeJavadoc;
import cn.msuno.javadoc.docs.SeeAlsoJavadoc;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Shared helpers for the plugins: reflective access to springfox private fields, a javadoc cache
 * with superclass members merged in, and enum value rendering.
 */
public class SwaggerAbstractBuilderPlugin {

    /**
     * Only successful reads are cached. A class whose javadoc lookup throws is looked up again on
     * every call.
     */
    protected static Map<Class<?>, ClassJavadoc> javadocMap = Maps.newHashMap();

    /**
     * Tag names that the plugins never turn into vendor extensions.
     */
    protected static final List<String> filterList = Lists.newArrayList("param", "return", "enum");

    /**
     * read private field value
     *
     * @param obj  Object Value
     * @param name Field Name
     */
    protected Object readValue(Object obj, String name) {
        // Searches only fields declared on the runtime class itself, not inherited ones. An
        // unmatched name gives null.
        Class<?> clz = obj.getClass();
        Field[] fields = clz.getDeclaredFields();

        for (Field field : fields) {
            field.setAccessible(true);
            if (name.equals(field.getName())) {
                try {
                    return field.get(obj);
                } catch (IllegalAccessException e) {
                    // An access failure is printed and the loop carries on, so the method ends
                    // with null.
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * update private field value
     *
     * @param obj   Object Value
     * @param key   Field Name
     * @param value Value
     */
    protected void updateField(Object obj, String key, Object value) {
        // Uses the same lookup rule as readValue: declared fields of the runtime class only. An
        // unknown key changes nothing and raises no error.
        Class<?> clz = obj.getClass();
        Field[] fields = clz.getDeclaredFields();

        for (Field field : fields) {
            field.setAccessible(true);
            if (StringUtils.equals(key, field.getName())) {
                try {
                    field.set(obj, value);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Read the javadoc of the class, get the javadoc from map or create the javadoc
     *
     * @param clz class
     * @return javadoc
     */
    public static ClassJavadoc getOrCreate(Class<?> clz) {
        // A null class gets a fresh empty javadoc, which is not cached.
        if (Objects.isNull(clz)) {
            return ClassJavadoc.createEmpty("");
        }

        if (javadocMap.containsKey(clz)) {
            return javadocMap.get(clz);
        }

        try {
            // The cached entry already has superclass members merged in, so later hits skip the
            // walk up the hierarchy.
            ClassJavadoc javadoc = getParentJavadoc(RuntimeJavadoc.getJavadoc(clz), clz);
            javadocMap.put(clz, javadoc);
            return javadoc;
        } catch (Exception ex) {
            return ClassJavadoc.createEmpty("");
        }
    }

    /**
     * Read the javadoc of the parent class, add it to the sub class config.
     * If it is repeated, the subclass's javadoc will prevail
     *
     * @param javadoc source class javadoc
     * @param clz     source class
     */
    protected static ClassJavadoc getParentJavadoc(ClassJavadoc javadoc, Class<?> clz) {
        try {
            Class<?> superclass = clz.getSuperclass();
            // Stops when there is no superclass, as for Object or an interface, or when the next
            // parent is Object.
            if (Objects.isNull(superclass) || StringUtils.equals(superclass.getName(), Object.class.getName())) {
                return javadoc;
            }
            // Holds the javadoc of the superclass. Its entries are appended after the subclass
            // entries below.
            ClassJavadoc parentJavadoc = RuntimeJavadoc.getJavadoc(superclass);

            List<SeeAlsoJavadoc> seeAlso = new ArrayList<>(javadoc.getSeeAlso());
            List<MethodJavadoc> methodJavadocs = new ArrayList<>(javadoc.getMethods());
            List<FieldJavadoc> enumConstants = new ArrayList<>(javadoc.getEnumConstants());
            List<FieldJavadoc> fieldJavadocs = new ArrayList<>(javadoc.getFields());
            // Other tags come from the subclass only; the parent's are not merged in.
            List<OtherJavadoc> otherJavadocs = new ArrayList<>(javadoc.getOther());

            // Subclass entries come first, so the distinct filters below keep the subclass version
            // of any duplicate.
            seeAlso.addAll(parentJavadoc.getSeeAlso());
            methodJavadocs.addAll(parentJavadoc.getMethods());
            enumConstants.addAll(parentJavadoc.getEnumConstants());
            fieldJavadocs.addAll(parentJavadoc.getFields());

            // Equal see-also entries, of the same kind and reference, are kept once.
            seeAlso = seeAlso
                    .stream()
                    .distinct()
                    .collect(Collectors.toList());

            // Methods are deduplicated by name and parameter types, so foo(int) in the subclass
            // hides foo(int) in the parent but not its overloads foo() and foo(String).
            methodJavadocs = methodJavadocs
                    .stream()
                    .filter(distinctByKey(v -> v.getName() + v.getParamTypes()))
                    .collect(Collectors.toList());

            enumConstants = enumConstants
                    .stream()
                    .filter(distinctByKey(BaseJavadoc::getName))
                    .collect(Collectors.toList());

            fieldJavadocs = fieldJavadocs
                    .stream()
                    .filter(distinctByKey(BaseJavadoc::getName))
                    .collect(Collectors.toList());

            // Regenerate Javadoc
            javadoc = new ClassJavadoc(javadoc.getName(), javadoc.getComment(), fieldJavadocs, enumConstants, methodJavadocs, otherJavadocs, seeAlso);

            // Recursive parent
            return getParentJavadoc(javadoc, superclass);
        } catch (Exception e) {
            // If the parent javadoc cannot be read, the javadoc collected so far is returned
            return javadoc;
        }
    }

    /**
     * Specify a unique key based on field filtering
     *
     * @param keyExtractor function
     */
    public static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
        // Each call builds a new seen-set, so one predicate serves one stream. The first element
        // with a key passes and later ones are dropped. A null key throws NullPointerException,
        // because the set rejects nulls.
        Set<Object> seen = ConcurrentHashMap.newKeySet();
        return t -> seen.add(keyExtractor.apply(t));
    }

    /**
     * Build Enum Value In Description
     *
     * @param primaryType enum class
     * @param description description content
     */
    protected String buildEnum(Class<?> primaryType, String description) {
        if (primaryType.isEnum()) {
            // Candidate getters are "get" plus each capitalised declared field name. A field code
            // gives getCode.
            Set<String> fields = Arrays.stream(primaryType.getDeclaredFields())
                    .map(Field::getName)
                    .map(v -> "get" + StringUtils.capitalize(v))
                    .collect(Collectors.toSet());

            // Hash sets are used, so neither getter order nor constant order follows declaration
            // order.
            Set<Method> methods = Arrays.stream(primaryType.getDeclaredMethods())
                    .filter(v -> fields.contains(v.getName()))
                    .collect(Collectors.toSet());

            Set<?> constants = Arrays.stream(primaryType.getEnumConstants())
                    .collect(Collectors.toSet());
            List<String> entries = new ArrayList<>(methods.size() * constants.size());
            // With exactly one getter, each entry carries the getter name, e.g. "getCode：1". With
            // several getters, only the values are joined by a full-width colon, e.g. "1：Open".
            // With none, each constant adds an empty entry.
            if (methods.size() == 1) {
                for (Object obj : constants) {
                    entries.add(methods.stream()
                            .map(v -> v.getName() + "：" + this.invoke(obj, v))
                            .filter(StringUtils::isNotBlank)
                            .collect(Collectors.joining("：")));
                }
            } else {
                for (Object obj : constants) {
                    entries.add(methods.stream()
                            .map(v -> this.invoke(obj, v))
                            .filter(StringUtils::isNotBlank)
                            .collect(Collectors.joining("：")));
                }
            }
            // Example: description "Status" with entries "getCode：1" and "getCode：2" gives
            // "Status，  getCode：1，getCode：2".
            String text = StringUtils.join(entries, "，");
            if (StringUtils.isNotBlank(description)) {
                text = description + "，  " + text;
            }
            return text;
        } else {
            // A class that is not an enum returns the description unchanged.
            return description;
        }
    }

    /**
     * Returns null for a null result and an empty string when the call throws.
     */
    private String invoke(Object obj, Method method) {
        try {
            Object value = method.invoke(obj);
            return Objects.isNull(value) ? null : value.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
