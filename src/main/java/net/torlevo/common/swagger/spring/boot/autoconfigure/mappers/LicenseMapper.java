/*
 * Maps springfox API info to a swagger License, and declares the MapStruct qualifier annotations
 * License and LicenseTranslator, which are kept only in source.
 */
package net.torlevo.common.swagger.spring.boot.autoconfigure.mappers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.mapstruct.Mapper;
import org.mapstruct.Qualifier;

import springfox.documentation.service.ApiInfo;

@Mapper
public class LicenseMapper extends springfox.documentation.swagger2.mappers.LicenseMapper {
    public io.swagger.models.License apiInfoToLicense(ApiInfo from) {
        // When both the name and the URL are null the result is null, so no empty license object
        // is emitted; if only one is set, the license gets that value and the other stays null.
        if (from.getLicense() == null && from.getLicenseUrl() == null) {
            return null;
        }
        return new io.swagger.models.License()
                .name(from.getLicense())
                .url(from.getLicenseUrl());
    }

    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.SOURCE)
    @Qualifier
    public @interface License {
    }

    @Target({ElementType.TYPE})
    @Retention(RetentionPolicy.SOURCE)
    @Qualifier
    public @interface LicenseTranslator {
    }

}
