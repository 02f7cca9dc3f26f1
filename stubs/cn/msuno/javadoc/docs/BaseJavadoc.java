package cn.msuno.javadoc.docs;

import java.util.List;

/**
 * Stand-in for the outside javadoc reader (see README): the name, comment and other block tags
 * that every documented element has.
 */
public abstract class BaseJavadoc {

    private final String name;

    private final Comment comment;

    private final List<OtherJavadoc> other;

    protected BaseJavadoc(String name, Comment comment, List<OtherJavadoc> other) {
        this.name = name;
        this.comment = comment;
        this.other = other;
    }

    public String getName() {
        return name;
    }

    public Comment getComment() {
        return comment;
    }

    public List<OtherJavadoc> getOther() {
        return other;
    }
}
