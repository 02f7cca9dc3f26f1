/*
 * Bean parameter of find that springfox expands into one query parameter per property; the field
 * javadoc supplies their description, required flag, x- extension, default, hiding and enum text.
 */
package example;

/**
 * Filter of the pet list.
 */
public class PetQuery {

    /**
     * Word in the name.
     *
     * @required
     * @x-match prefix
     */
    private String keyword;

    /**
     * Sort field.
     *
     * @default name
     */
    private String sort;

    /**
     * Code of the sale state.
     *
     * @enum example.PetStatus
     */
    private Integer statusCode;

    /**
     * Shop-internal filter.
     *
     * @hidden
     */
    private String internal;

    /**
     * Shop that keeps the pet.
     */
    private BaseEntity shop;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getInternal() {
        return internal;
    }

    public void setInternal(String internal) {
        this.internal = internal;
    }

    /**
     * shop is a nested bean, so the tests find its id as the dotted parameter shop.id, described
     * by BaseEntity's field comment.
     */
    public BaseEntity getShop() {
        return shop;
    }

    public void setShop(BaseEntity shop) {
        this.shop = shop;
    }
}
