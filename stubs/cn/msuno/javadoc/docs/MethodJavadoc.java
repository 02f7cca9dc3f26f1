package cn.msuno.javadoc.docs;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the outside javadoc reader (see README): the javadoc of a method with its parameter
 * types and {@code @param} entries.
 */
public class MethodJavadoc extends BaseJavadoc {

    /**
     * Canonical names of the parameter types, which tell overloads apart.
     */
    private final List<String> paramTypes;

    private final List<ParamJavadoc> params;

    public MethodJavadoc(String name, List<String> paramTypes, Comment comment, List<ParamJavadoc> params,
                         List<OtherJavadoc> other) {
        super(name, comment, other);
        this.paramTypes = paramTypes;
        this.params = params;
    }

    /**
     * Whether this is the javadoc of the method: the same name and parameter types.
     */
    public boolean matches(Method method) {
        return method.getName().equals(getName()) && Arrays.stream(method.getParameterTypes())
                .map(Class::getCanonicalName)
                .collect(Collectors.toList())
                .equals(paramTypes);
    }

    public List<String> getParamTypes() {
        return paramTypes;
    }

    public List<ParamJavadoc> getParams() {
        return params;
    }
}
