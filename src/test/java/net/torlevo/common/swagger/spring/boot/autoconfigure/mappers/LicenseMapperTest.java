/*
 * Checks the mapper directly, without Spring: an ApiInfo with a title but no license name or url
 * gives no license at all.
 */
package net.torlevo.common.swagger.spring.boot.autoconfigure.mappers;

import org.junit.jupiter.api.Test;

import springfox.documentation.builders.ApiInfoBuilder;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * When the document carries a license
 */
class LicenseMapperTest {

    private final LicenseMapper mapper = new LicenseMapperImpl();

    @Test
    void noLicenseWithoutNameAndUrl() {
        assertThat(mapper.apiInfoToLicense(new ApiInfoBuilder().title("Pet shop").build())).isNull();
    }

}
