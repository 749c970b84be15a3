/*
 * Looks up a child view by id and throws, naming the id and root, instead of returning null.
 */
package app.selfupdate;

import android.view.View;

/** Finds child views that a layout must contain. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The view with the id under the root; throws when the layout lacks it. */
    public static View requireView(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with id " + id + " not found in " + root);
        }
        return view;
    }

    /**
     * The same lookup as requireView, under another name.
     */
    public static View requireViewById(View root, int id) {
        return requireView(root, id);
    }
}
