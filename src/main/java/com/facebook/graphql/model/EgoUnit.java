package com.facebook.graphql.model;

/** A feed unit of suggestions (people, pages, groups) rather than a story. */
public interface EgoUnit extends FeedUnit {
}
