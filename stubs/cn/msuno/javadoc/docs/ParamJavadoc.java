package cn.msuno.javadoc.docs;

/**
 * Stand-in for the outside javadoc reader (see README): one {@code @param} entry of a method.
 */
public class ParamJavadoc {

    private final String name;

    private final Comment comment;

    public ParamJavadoc(String name, Comment comment) {
        this.name = name;
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public Comment getComment() {
        return comment;
    }
}
