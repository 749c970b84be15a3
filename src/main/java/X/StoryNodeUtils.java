/*
 * Static readers that take untyped story objects, cast them to story node types and pull texts and
 * models out of them; NAME and CAMERA_POST_SOURCE are resolved once, when the class loads, through
 * TreeJNI.nameField. getStoryText chains getTextNode and getTextValue, so a missing text node
 * comes back as null rather than throwing.
 */
package X;

import app.selfupdate.Injector;

import com.facebook.graphservice.modelutil.GSTModelShapeTree;
import com.facebook.graphservice.tree.TreeJNI;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * The story node helpers of the story card code: those of {@link app.selfupdate.StoryNodeUtils}
 * and the readers of a story's texts, owner name and camera source.
 */
public class StoryNodeUtils extends app.selfupdate.StoryNodeUtils {
    static final int NAME = TreeJNI.nameField("name");
    static final int CAMERA_POST_SOURCE = TreeJNI.nameField("camera_post_source");

    public StoryNodeUtils(Injector injector) {
        super(injector);
    }

    /** The text of the story's subheading node, or null. */
    public static String getSubheadingString(Object node) {
        return getText(node);
    }

    /** The name of the story's owner, or null. */
    public static String getDisplayName(Object story) {
        app.selfupdate.OwnerModel owner = app.selfupdate.StoryBuilderFactory.getOwnerModel((app.selfupdate.StoryNode) story);
        // A story without an owner model yields null before any name is read.
        return owner == null ? null : owner.AA9(NAME);
    }

    /** The text of the story, or null. */
    public static String getStoryText(Object story) {
        return getTextValue(getTextNode(story));
    }

    /** The camera source model of the story (its source enum at -896505829), or null. */
    public static GraphQLModel getCameraPostSource(Object story) {
        // The argument must be a StoryNode, or the cast throws ClassCastException.
        return StoryBuilderFactory.getModel((StoryNode) story, CAMERA_POST_SOURCE);
    }

    /** The story's text with its format, or null. */
    public static GraphQLModel getTextNode(Object story) {
        return StoryBuilderFactory.getTextNode((StoryNode) story);
    }

    /** The text of a text node, or null. */
    public static String getTextValue(GraphQLModel textNode) {
        return textNode == null ? null : textNode.getStringField(523);
    }

    /** The text's ranges, in order. */
    public static List toRangeList(ImmutableList ranges) {
        // A non-null list is returned as it is, not copied; null becomes the shared empty list.
        return ranges == null ? ImmutableList.of() : ranges;
    }

    static String textOf(GSTModelShapeTree node) {
        // Reads the same numbered field as getTextValue, but from a shape tree.
        return node == null ? null : node.getString(523);
    }
}
