// Stands in for com.facebook.litho.ComponentTree: the tree of components a LithoView belongs to.
package com.facebook.litho;

import app.selfupdate.AndroidComponentContext;
import app.selfupdate.ComponentTreeBuilder;
import app.selfupdate.PlayerParams;

/**
 * The component tree set on a {@link LithoView}: its root component, which the view it is set on
 * shows; setting a new root shows that one in its place.
 */
public class ComponentTree {
    public PlayerParams root;
    LithoView view;

    /** create: a builder of a tree whose root is the component. */
    public static ComponentTreeBuilder A04(AndroidComponentContext context, PlayerParams root) {
        // The context is dropped here, while Litho's ComponentTree.create keeps it for the tree it
        // builds.
        return new ComponentTreeBuilder(root);
    }

    /** setRoot: shows the component as the tree's root. */
    public void A0T(PlayerParams component) {
        this.root = component;
        if (view != null) {
            view.A0d(component);
        }
    }
}
