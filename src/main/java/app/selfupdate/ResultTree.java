package app.selfupdate;

import com.facebook.graphservice.interfaces.Tree;

/** A search results module read from its built tree. */
public interface ResultTree extends Tree, TreeNode {
}
