package com.facebook.search.model;

/**
 * A search query as the entity matcher reads it: the text the user typed.
 */
public interface GraphSearchQuerySpec {

    String getQueryText();
}
