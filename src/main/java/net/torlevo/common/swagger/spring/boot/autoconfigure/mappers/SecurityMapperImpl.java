package net.torlevo.common.swagger.spring.boot.autoconfigure.mappers;

import org.springframework.stereotype.Component;

/**
 * Registers SecurityMapper as a Spring bean; it adds no behaviour.
 */
@Component
public class SecurityMapperImpl extends SecurityMapper {
}
