package cn.msuno.javadoc.docs;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Stand-in for the outside javadoc reader (see README): reads a class's javadoc through therapi,
 * which finds what its scribe annotation processor kept at compile time, and copies it.
 */
public final class RuntimeJavadoc {

    private RuntimeJavadoc() {
    }

    /**
     * The javadoc of the class; a class without kept javadoc gives an empty one.
     */
    public static ClassJavadoc getJavadoc(Class<?> clazz) {
        com.github.therapi.runtimejavadoc.ClassJavadoc javadoc = com.github.therapi.runtimejavadoc.RuntimeJavadoc.getJavadoc(clazz);
        return new ClassJavadoc(javadoc.getName(), comment(javadoc.getComment()),
                copy(javadoc.getFields(), RuntimeJavadoc::field),
                copy(javadoc.getEnumConstants(), RuntimeJavadoc::field),
                copy(javadoc.getMethods(), v -> new MethodJavadoc(v.getName(), v.getParamTypes(),
                        comment(v.getComment()), copy(v.getParams(), p -> new ParamJavadoc(p.getName(), comment(p.getComment()))),
                        other(v.getOther()))),
                other(javadoc.getOther()),
                copy(javadoc.getSeeAlso(), v -> new SeeAlsoJavadoc(v.getSeeAlsoType(), reference(v))));
    }

    private static String reference(com.github.therapi.runtimejavadoc.SeeAlsoJavadoc seeAlso) {
        switch (seeAlso.getSeeAlsoType()) {
            case STRING_LITERAL:
                return seeAlso.getStringLiteral();
            case HTML_LINK:
                return seeAlso.getHtmlLink().getLink() + " " + seeAlso.getHtmlLink().getText();
            default:
                return seeAlso.getLink().toString();
        }
    }

    private static FieldJavadoc field(com.github.therapi.runtimejavadoc.FieldJavadoc javadoc) {
        return new FieldJavadoc(javadoc.getName(), comment(javadoc.getComment()), other(javadoc.getOther()));
    }

    private static List<OtherJavadoc> other(List<com.github.therapi.runtimejavadoc.OtherJavadoc> other) {
        return copy(other, v -> new OtherJavadoc(v.getName(), comment(v.getComment())));
    }

    private static Comment comment(com.github.therapi.runtimejavadoc.Comment comment) {
        return new Comment(comment.toString());
    }

    private static <S, T> List<T> copy(List<S> source, Function<S, T> mapper) {
        return source.stream().map(mapper).collect(Collectors.toList());
    }
}
