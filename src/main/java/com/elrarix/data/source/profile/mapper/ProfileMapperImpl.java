/*
 * Concrete subclass that ProfileMapper.INSTANCE loads by name; it inherits all of its mapping
 * code.
 */
package com.elrarix.data.source.profile.mapper;

public class ProfileMapperImpl extends ProfileMapper {
}
