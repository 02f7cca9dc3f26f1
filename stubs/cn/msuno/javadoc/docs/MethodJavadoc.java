package cn.msuno.javadoc.docs;

import java.util.List;

/**
 * Stand-in for the outside javadoc reader (see README): the javadoc of a method with its
 * {@code @param} entries.
 */
public class MethodJavadoc extends BaseJavadoc {

    private final List<ParamJavadoc> params;

    public MethodJavadoc(String name, Comment comment, List<ParamJavadoc> params, List<OtherJavadoc> other) {
        super(name, comment, other);
        this.params = params;
    }

    public List<ParamJavadoc> getParams() {
        return params;
    }
}
