package app.selfupdate;

import com.facebook.graphservice.interfaces.Tree;

/** A search results module read from its built tree, as the bootstrap callable reads it. */
public interface TreeNode extends Tree {
}
