// Stands in for com.facebook.litho.ComponentTree: the tree of components a LithoView belongs to.
package com.facebook.litho;

/**
 * The component tree set on a {@link LithoView}; the view shows its components itself.
 */
public class ComponentTree {
}
