package cn.msuno.javadoc.docs;

import java.util.Objects;

/**
 * Stand-in for the outside javadoc reader (see README): a {@code @see} entry, its kind and what it
 * refers to; two entries are equal when both are.
 */
public class SeeAlsoJavadoc {

    private final com.github.therapi.runtimejavadoc.SeeAlsoJavadoc.SeeAlsoType seeAlsoType;

    /**
     * The quoted text, the HTML link and its text, or the linked element.
     */
    private final String reference;

    public SeeAlsoJavadoc(com.github.therapi.runtimejavadoc.SeeAlsoJavadoc.SeeAlsoType seeAlsoType, String reference) {
        this.seeAlsoType = seeAlsoType;
        this.reference = reference;
    }

    public com.github.therapi.runtimejavadoc.SeeAlsoJavadoc.SeeAlsoType getSeeAlsoType() {
        return seeAlsoType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SeeAlsoJavadoc)) {
            return false;
        }
        SeeAlsoJavadoc other = (SeeAlsoJavadoc) o;
        return seeAlsoType == other.seeAlsoType && Objects.equals(reference, other.reference);
    }

    @Override
    public int hashCode() {
        return Objects.hash(seeAlsoType, reference);
    }
}
