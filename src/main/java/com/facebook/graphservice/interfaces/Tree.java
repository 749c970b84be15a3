/*
 * Declares the two things every result tree answers: its validity and its type tag.
 */
package com.facebook.graphservice.interfaces;

/** A GraphQL result tree: one object of a response and its type. */
public interface Tree {
    boolean isValid();

    int getTypeTag();
}
