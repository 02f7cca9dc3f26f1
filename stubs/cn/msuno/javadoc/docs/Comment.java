package cn.msuno.javadoc.docs;

/**
 * Stand-in for the outside javadoc reader (see README): the text of a comment.
 */
public class Comment {

    private final String text;

    public Comment(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
