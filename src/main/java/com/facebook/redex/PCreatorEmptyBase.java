package com.facebook.redex;

/**
 * Common base of the merged Parcelable creators; it holds nothing, each subclass picks its type.
 */
public abstract class PCreatorEmptyBase {
}
