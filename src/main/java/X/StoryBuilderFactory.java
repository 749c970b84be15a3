/*
 * Acts both as a story tree model and as static readers over any story node, each casting the node
 * to the tree type it reads through. Field numbers are either fixed ids or name hashes computed
 * once when the class loads. Nested trees come back as GSTModelShapeTree or StoryTextTree, and
 * lists as immutable lists. The media list is delegated to the app's own story reader.
 */
package X;

import com.facebook.graphservice.factory.GraphQLServiceFactory;
import com.facebook.graphservice.modelutil.GSMBuilderShapeTree;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.modelutil.GSTModelShapeTree;
import com.facebook.graphservice.tree.TreeJNI;
import com.google.common.collect.ImmutableList;

import java.util.Map;

/**
 * A story model as the story card code builds and reads it, and the card code's readers of any
 * story node: a field by number, or the story's named parts (its node list, text node, text tree
 * and media).
 */
public class StoryBuilderFactory extends GSTModelShape1S0000000 {
    /**
     * Fixed field number of the story's node list, read by getNodeList.
     */
    static final int NODES = 1843998832;
    /**
     * Name hashes are computed once, when the class loads, through TreeJNI.nameField.
     */
    static final int TEXT_FORMAT = TreeJNI.nameField("text_format_metadata");
    static final int TEXT_TREE = TreeJNI.nameField("text_tree");

    public StoryBuilderFactory(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    /** A builder of a new story. */
    public static GSMBuilderShapeTree newStoryBuilder(GraphQLServiceFactory factory) {
        return factory.newTreeBuilder("Story", GSMBuilderShapeTree.class, 332405866);
    }

    private static TreeJNI tree(StoryNode node) {
        // Every StoryNode passed to these readers must be a TreeJNI at run time, or this cast
        // throws ClassCastException.
        return (TreeJNI) node;
    }

    /** Tree field i of the story (its attachment at 1483). */
    public static GSTModelShapeTree getModel(StoryNode node, int i) {
        // Only this reader and the readers built on it return null for a null node; getLong,
        // getSubheadingNode and getTree throw on null. Nested trees are read with type tag 0.
        return node == null ? null : TreeJNI.as(tree(node).value(i), GSTModelShapeTree.class, 0);
    }

    /** Tree field i of the story (its card counts and flags at 1484). */
    public static GSTModelShapeTree getNestedModel(StoryNode node, int i) {
        return getModel(node, i);
    }

    /** The node the story's subheading is read from (field i). */
    public static Object getSubheadingNode(StoryNode node, int i) {
        return tree(node).value(i);
    }

    public static long getLong(StoryNode node, int i) {
        return tree(node).longValue(i);
    }

    /** List field i of the story. */
    public static ImmutableList getItemList(StoryNode node, int i) {
        // Casts to GSTModelShapeTree rather than TreeJNI, so the node must be that type as well.
        return ((GSTModelShapeTree) node).getModelList(i, GSTModelShapeTree.class, 0);
    }

    /** The story's actors, whose first stands for the card's first node. */
    public static ImmutableList getNodeList(StoryNode node) {
        return getItemList(node, NODES);
    }

    /** The story's media, as the app's story readers read them. */
    public static ImmutableList getMediaList(StoryNode node) {
        // Casts to the app's own StoryNode type and defers to its reader.
        return app.selfupdate.StoryBuilderFactory.getMediaList((app.selfupdate.StoryNode) node);
    }

    /** The story's text with its format (text at 523, ranges at 422). */
    public static GSTModelShapeTree getTextNode(StoryNode node) {
        return getModel(node, TEXT_FORMAT);
    }

    /** The layout tree of the story's text. */
    public static StoryTextTree getTree(StoryNode node) {
        // The text tree field is read as a StoryTextTree with its own type tag, 1530798005.
        return TreeJNI.as(tree(node).value(TEXT_TREE), StoryTextTree.class, 1530798005);
    }
}
