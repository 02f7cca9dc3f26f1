/*
 * Registers a subclass of springfox's ParameterMapper as a Spring component for injection.
 */
package net.torlevo.common.swagger.spring.boot.autoconfigure.mappers;

import org.springframework.stereotype.Component;

import springfox.documentation.swagger2.mappers.ParameterMapper;

@Component
public class ParameterMapperImpl extends ParameterMapper {
}
