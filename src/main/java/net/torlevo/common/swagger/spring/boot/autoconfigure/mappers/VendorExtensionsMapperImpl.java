package net.torlevo.common.swagger.spring.boot.autoconfigure.mappers;

import org.springframework.stereotype.Component;

/**
 * Registers VendorExtensionsMapper as a Spring bean; it adds no behaviour.
 */
@Component
public class VendorExtensionsMapperImpl extends VendorExtensionsMapper {
}
