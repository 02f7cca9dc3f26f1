/*
 * Enum whose single getter getCode gives the values the rendered enum descriptions list.
 */
package example;

/**
 * Sale state of a pet.
 */
public enum PetStatus {
    AVAILABLE(1),
    SOLD(2);

    private final int code;

    PetStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
