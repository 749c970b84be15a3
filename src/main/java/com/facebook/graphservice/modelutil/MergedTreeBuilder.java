/*
 * Lets callers build a tree without naming the builder class; GSMBuilderShape0S0000000 implements
 * it.
 */
package com.facebook.graphservice.modelutil;

/** A builder of a GraphQL tree made from an existing one. */
public interface MergedTreeBuilder {
    Object build();
}
