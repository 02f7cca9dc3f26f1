package net.torlevo.common.swagger.spring.boot.autoconfigure.mappers;

import org.springframework.stereotype.Component;

/**
 * Registers ParameterMapper as a Spring bean; it adds no behaviour.
 */
@Component
public class ParameterMapperImpl extends ParameterMapper {
}
