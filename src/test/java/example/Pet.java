/*
 * Model whose field javadoc tags shape the Pet definition: @required lists name as required,
 * @x-example becomes an extension, @default sets color's default, @hidden drops cost, and @enum
 * points statusCode at PetStatus so its description lists the enum's codes. Its own name field
 * hides the one in BaseEntity, and the tests expect this comment to win.
 */
package example;

/**
 * A pet for sale.
 */
public class Pet extends BaseEntity {

    /**
     * Name of the pet.
     *
     * @required
     * @x-example Rex
     */
    private String name;

    /**
     * Colour of the coat.
     *
     * @default brown
     */
    private String color;

    /**
     * Price paid by the shop.
     *
     * @hidden
     */
    private Integer cost;

    /**
     * Sale state.
     */
    private PetStatus status;

    /**
     * Code of the sale state.
     *
     * @enum example.PetStatus
     */
    private Integer statusCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public PetStatus getStatus() {
        return status;
    }

    public void setStatus(PetStatus status) {
        this.status = status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
