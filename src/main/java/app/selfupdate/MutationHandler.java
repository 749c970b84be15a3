/*
 * The change arrives as a Tree, and implementations decide where it is applied.
 */
package app.selfupdate;

import com.facebook.graphservice.interfaces.Tree;

/** Applies a client-side change to a story (given as its feed edge) in a loader's pools and storage. */
public interface MutationHandler {
    void applyMutation(Tree tree);
}
