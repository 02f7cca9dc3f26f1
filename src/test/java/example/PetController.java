/*
 * Controller whose javadoc feeds the /pets operations: @tag names the tag, @summary and x- tags go
 * on the operation, and each @param text, with an optional <tag> block of required, default, x-
 * lines or hidden, describes its parameter. The two find overloads carry separate javadoc, so the
 * right one must be matched by parameter types.
 */
package example;

import java.util.Collections;
import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Pets of the shop.
 *
 * @tag Pets
 */
@RestController
@RequestMapping("/pets")
public class PetController {

    /**
     * Lists the pets that match the query.
     *
     * @summary Find pets
     * @x-owner shop-team
     * @param query   what to look for
     * @param owner   owner of the pets
     * @param kind    kind of pet
     * @param limit   most pets to list
     * @param size    page size <tag>
     *                required
     *                default 20
     *                x-unit items
     *                </tag>
     * @param trace   tracing switch <tag>
     *                hidden
     *                </tag>
     * @return the pets found
     */
    @GetMapping
    public List<Pet> find(PetQuery query, @NotNull @RequestHeader(required = false) String owner, @RequestParam String kind,
                          @RequestParam(defaultValue = "10") Integer limit, Integer size, Boolean trace) {
        // The result is fixed; the document reads only the signature, annotations and javadoc.
        // owner says required=false yet the tests expect it required through @NotNull, limit's
        // defaultValue 10 becomes its default, and kind is required with no default.
        return Collections.emptyList();
    }

    /**
     * Shows one pet.
     *
     * @param id number of the pet
     */
    @GetMapping("/{id}")
    public Pet find(@PathVariable Long id) {
        return new Pet();
    }

    /**
     * Adds a pet to the shop.
     *
     * @param pet the pet to add
     */
    @PostMapping
    public Pet create(@RequestBody Pet pet) {
        return pet;
    }
}
