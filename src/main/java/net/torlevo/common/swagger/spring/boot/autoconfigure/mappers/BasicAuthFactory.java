/*
 * Builds a swagger basic-auth security definition from a springfox security scheme, copying over
 * the scheme's vendor extensions.
 */
package net.torlevo.common.swagger.spring.boot.autoconfigure.mappers;

import io.swagger.models.auth.BasicAuthDefinition;
import io.swagger.models.auth.SecuritySchemeDefinition;

import springfox.documentation.service.SecurityScheme;
import springfox.documentation.swagger2.mappers.VendorExtensionsMapper;

class BasicAuthFactory implements SecuritySchemeFactory {
    @Override
    public SecuritySchemeDefinition create(SecurityScheme input) {
        BasicAuthDefinition basicAuthDefinition = new BasicAuthDefinition();
        VendorExtensionsMapper vendorMapper = new VendorExtensionsMapper();
        // Vendor extensions are the only data read from the input; the scheme's name and type are
        // not used here.
        basicAuthDefinition.setVendorExtensions(vendorMapper.mapExtensions(input.getVendorExtensions()));
        return basicAuthDefinition;
    }
}
