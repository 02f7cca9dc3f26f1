/*
 * Tests the static getOrCreate javadoc lookup and buildEnum directly, without Spring. getOrCreate
 * is expected to merge a class's javadoc with its superclasses', let the subclass win on a field
 * clash, keep overloads apart, drop duplicate @see entries, and give an empty javadoc for a class
 * without any, and for null. Parent and Child below are the fixtures for overloads and @see
 * merging.
 */
package net.torlevo.common.swagger.spring.boot.autoconfigure.plugins;

import cn.msuno.javadoc.docs.ClassJavadoc;
import cn.msuno.javadoc.docs.FieldJavadoc;
import cn.msuno.javadoc.docs.MethodJavadoc;

import example.Pet;
import example.PetStatus;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The javadoc lookup and the enum rendering that all plugins rest on
 */
class SwaggerAbstractBuilderPluginTest {

    @Test
    void getOrCreateMergesSuperclassFieldsAndTheSubclassWins() {
        List<FieldJavadoc> fields = SwaggerAbstractBuilderPlugin.getOrCreate(Pet.class).getFields();
        List<String> names = fields.stream().map(FieldJavadoc::getName).collect(Collectors.toList());
        // Pet and BaseEntity both declare name, yet the merge must keep one entry, the subclass's.
        assertThat(names).contains("id", "color").containsOnlyOnce("name");
        assertThat(fields.stream().filter(v -> v.getName().equals("name")).findFirst().get().getComment().toString())
                .isEqualTo("Name of the pet.");
    }

    @Test
    void getOrCreateKeepsOverloadsAndDistinctSeeAlsoEntries() {
        ClassJavadoc javadoc = SwaggerAbstractBuilderPlugin.getOrCreate(Child.class);
        // Child's find(int) and Parent's two find overloads share a name but differ in parameter
        // types, so all three stay.
        assertThat(javadoc.getMethods().stream().map(MethodJavadoc::getComment).map(Object::toString))
                .containsExactlyInAnyOrder("Finds by number.", "Finds all.", "Finds by name.");
        // Both classes have @see "child", which SeeAlsoJavadoc.equals counts once, leaving 3 of 4
        // entries.
        assertThat(javadoc.getSeeAlso()).hasSize(3);
    }

    @Test
    void getOrCreateGivesAnEmptyJavadocForAClassWithout() {
        // String carries no kept javadoc, so the lookup gives an empty comment and no fields.
        ClassJavadoc javadoc = SwaggerAbstractBuilderPlugin.getOrCreate(String.class);
        assertThat(javadoc.getComment().toString()).isEmpty();
        assertThat(javadoc.getFields()).isEmpty();
        // A null class gives no methods rather than throwing.
        assertThat(SwaggerAbstractBuilderPlugin.getOrCreate(null).getMethods()).isEmpty();
    }

    @Test
    void buildEnumListsEachConstantWithItsOneGetter() {
        SwaggerAbstractBuilderPlugin plugin = new SwaggerAbstractBuilderPlugin();
        // Either constant order is accepted, since the test doesn't fix it.
        assertThat(plugin.buildEnum(PetStatus.class, "Sale state.")).isIn(
                "Sale state.，  getCode：1，getCode：2", "Sale state.，  getCode：2，getCode：1");
        // A blank comment leaves only the constant list, without the leading separator.
        assertThat(plugin.buildEnum(PetStatus.class, " ")).isIn("getCode：1，getCode：2", "getCode：2，getCode：1");
        // A class that isn't an enum gives the comment back unchanged.
        assertThat(plugin.buildEnum(String.class, "Name")).isEqualTo("Name");
    }

    /**
     * Parent.
     *
     * @see "child"
     * @see "parent"
     */
    static class Parent {

        /**
         * Finds all.
         */
        void find() {
        }

        /**
         * Finds by name.
         */
        void find(String name) {
        }
    }

    /**
     * Child.
     *
     * @see "child"
     * @see "other"
     */
    static class Child extends Parent {

        /**
         * Finds by number.
         */
        void find(int number) {
        }
    }
}
