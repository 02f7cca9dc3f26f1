package cn.msuno.javadoc.docs;

/**
 * Stand-in for the outside javadoc reader (see README): a block tag such as {@code @tag} or
 * {@code @summary}, by its name without the {@code @} and its text.
 */
public class OtherJavadoc {

    private final String name;

    private final Comment comment;

    public OtherJavadoc(String name, Comment comment) {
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
