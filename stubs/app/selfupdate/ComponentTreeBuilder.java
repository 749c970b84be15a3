// Stands in for Litho's ComponentTree.Builder: builds the component tree a LithoView shows.
package app.selfupdate;

import com.facebook.litho.ComponentTree;

/**
 * Builds a component tree with its root component. The mount and layout options are kept on the
 * builder; the stand-in's views are laid out whole, so they change nothing.
 */
public final class ComponentTreeBuilder {
    private final PlayerParams root;
    public boolean incrementalMountEnabled;
    public boolean layoutDiffingEnabled;

    public ComponentTreeBuilder(PlayerParams root) {
        this.root = root;
    }

    /**
     * The two flags never reach the tree here; Litho's builder applies incremental mount and
     * layout diffing.
     */
    public ComponentTree build() {
        ComponentTree tree = new ComponentTree();
        tree.root = root;
        return tree;
    }
}
