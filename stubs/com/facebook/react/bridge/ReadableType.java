// Stands in for com.facebook.react.bridge.ReadableType: the kinds of value a JS map or array holds.
package com.facebook.react.bridge;

/** The kinds of value a readable map or array holds, in React's order. */
public enum ReadableType {
    Null,
    Boolean,
    Number,
    String,
    Map,
    Array
}
