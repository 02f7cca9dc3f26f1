package cn.msuno.javadoc.docs;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the outside javadoc reader (see README): the javadoc of a class with its fields,
 * enum constants and methods.
 */
public class ClassJavadoc extends BaseJavadoc {

    private final List<FieldJavadoc> fields;

    private final List<FieldJavadoc> enumConstants;

    private final List<MethodJavadoc> methods;

    private final List<SeeAlsoJavadoc> seeAlso;

    public ClassJavadoc(String name, Comment comment, List<FieldJavadoc> fields, List<FieldJavadoc> enumConstants,
                        List<MethodJavadoc> methods, List<OtherJavadoc> other, List<SeeAlsoJavadoc> seeAlso) {
        super(name, comment, other);
        this.fields = fields;
        this.enumConstants = enumConstants;
        this.methods = methods;
        this.seeAlso = seeAlso;
    }

    /**
     * The javadoc of a class that has none: an empty comment and no members.
     */
    public static ClassJavadoc createEmpty(String name) {
        return new ClassJavadoc(name, new Comment(""), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    }

    public List<FieldJavadoc> getFields() {
        return fields;
    }

    public List<FieldJavadoc> getEnumConstants() {
        return enumConstants;
    }

    public List<MethodJavadoc> getMethods() {
        return methods;
    }

    public List<SeeAlsoJavadoc> getSeeAlso() {
        return seeAlso;
    }
}
