// Stands in for com.facebook.react.bridge.Callback: a function handed across to JS or back.
package com.facebook.react.bridge;

/** A function called with the values of an answer. */
public interface Callback {
    void invoke(Object... args);
}
