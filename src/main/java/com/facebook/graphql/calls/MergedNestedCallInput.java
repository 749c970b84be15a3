/*
 * Only a separate type for nesting. It behaves exactly like MergedCallInput with the given tag.
 */
package com.facebook.graphql.calls;

/**
 * An input nested inside another GraphQL call input.
 */
public class MergedNestedCallInput extends MergedCallInput {
    public MergedNestedCallInput(int typeTag) {
        super(typeTag);
    }
}
