package cn.msuno.javadoc.docs;

import java.util.List;

/**
 * Stand-in for the outside javadoc reader (see README): the javadoc of a field or enum constant.
 */
public class FieldJavadoc extends BaseJavadoc {

    public FieldJavadoc(String name, Comment comment, List<OtherJavadoc> other) {
        super(name, comment, other);
    }
}
