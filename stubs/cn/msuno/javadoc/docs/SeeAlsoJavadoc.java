package cn.msuno.javadoc.docs;

/**
 * Stand-in for the outside javadoc reader (see README): a {@code @see} entry, of which the
 * plugins read only the kind.
 */
public class SeeAlsoJavadoc {

    private final com.github.therapi.runtimejavadoc.SeeAlsoJavadoc.SeeAlsoType seeAlsoType;

    public SeeAlsoJavadoc(com.github.therapi.runtimejavadoc.SeeAlsoJavadoc.SeeAlsoType seeAlsoType) {
        this.seeAlsoType = seeAlsoType;
    }

    public com.github.therapi.runtimejavadoc.SeeAlsoJavadoc.SeeAlsoType getSeeAlsoType() {
        return seeAlsoType;
    }
}
