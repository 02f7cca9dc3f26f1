/*
 * Contract for turning a springfox parameter into a swagger serializable parameter.
 */
package net.torlevo.common.swagger.spring.boot.autoconfigure.mappers;

import io.swagger.models.parameters.SerializableParameter;

import springfox.documentation.service.Parameter;

interface SerializableParameterFactory {
    SerializableParameter create(Parameter input);
}
