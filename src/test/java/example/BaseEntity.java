/*
 * Superclass whose field javadoc the tests expect to reach subclass models and nested bean
 * parameters.
 */
package example;

/**
 * Stored record.
 */
public class BaseEntity {

    /**
     * Record number.
     */
    private Long id;

    /**
     * Name of the record.
     */
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
