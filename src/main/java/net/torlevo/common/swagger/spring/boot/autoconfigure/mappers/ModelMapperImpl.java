package net.torlevo.common.swagger.spring.boot.autoconfigure.mappers;

import org.springframework.stereotype.Component;

/**
 * Registers ModelMapper as a Spring bean; it adds no behaviour.
 */
@Component
public class ModelMapperImpl extends ModelMapper {
}
