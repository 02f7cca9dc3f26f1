/*
 * Contract for turning a springfox security scheme into a swagger security scheme definition,
 * implemented by BasicAuthFactory.
 */
package net.torlevo.common.swagger.spring.boot.autoconfigure.mappers;

import io.swagger.models.auth.SecuritySchemeDefinition;

import springfox.documentation.service.SecurityScheme;

interface SecuritySchemeFactory {
    SecuritySchemeDefinition create(SecurityScheme input);
}
