package com.elrarix.data.source.subreddits.mapper;

/**
 * Concrete subclass that SubredditMapper.INSTANCE loads by name; it inherits all of its mapping
 * code.
 */
public class SubredditMapperImpl extends SubredditMapper {
}
