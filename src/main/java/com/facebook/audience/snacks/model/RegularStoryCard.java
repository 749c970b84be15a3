/*
 * Presents a raw story node as a StoryCard and reads it again on each getter call. Plain fields
 * come from the node's tree by field key. Timestamp, upload state and owner go through
 * StoryBuilderFactory, and preview and media come from the first entry of the node's media list.
 * The node is held as Object and cast on every read: node() casts it to TreeJNI and the rest cast
 * it to StoryNode, so it must be both or the getters throw ClassCastException. The two static
 * helpers read text models and nodes without failing on null.
 */
package com.facebook.audience.snacks.model;

import X.LocationInfo;
import X.StoryMedia;
import X.StoryMediaInfo;

import app.selfupdate.OwnerModel;
import app.selfupdate.StoryBuilderFactory;
import app.selfupdate.StoryNode;
import app.selfupdate.StoryNodeUtils;

import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.facebook.graphservice.modelutil.GSTModelShapeTree;
import com.facebook.graphservice.tree.TreeJNI;
import com.facebook.ipc.stories.model.InlineActivityInfo;
import com.facebook.ipc.stories.model.StoryBackgroundInfo;
import com.facebook.ipc.stories.model.StoryCard;
import com.facebook.ipc.stories.model.StoryCardTextModel;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

/**
 * The card of a story of a bucket's connection, read from its story node: id, time, upload state
 * and owner from the node, preview and media from its first media. The parts the card builds from
 * the node are kept once built.
 */
public class RegularStoryCard extends StoryCard {
    static final int ID = TreeJNI.nameField("id");
    static final int NAME = TreeJNI.nameField("name");
    static final int IMAGE = TreeJNI.nameField("image");
    static final int TEXT = TreeJNI.nameField("text");

    public final Object storyNode;
    public String subheading;
    public ImmutableList feedbackOptions;
    public ImmutableMap tagValues;
    public InlineActivityInfo inlineActivityInfo;
    public LocationInfo locationInfo;
    public StoryCardTextModel textModel;
    public StoryCardTextModel textModelWithRanges;
    public StoryBackgroundInfo backgroundInfo;
    public StoryMediaInfo storyMediaInfo;

    public RegularStoryCard(Object storyNode) {
        this.storyNode = storyNode;
    }

    /** The text of a text model, or "" when it has none. */
    public static String getTextOrEmpty(GSTModelShapeTree textModel) {
        // A null model and a model without text both give "", so this helper never returns null.
        String text = textModel == null ? null : textModel.getString(TEXT);
        return text == null ? "" : text;
    }

    /** Whether the node is missing or has no fields. */
    public static boolean isEmptyNode(GSTModelShapeTree node) {
        // A node that is not a TreeJNI counts as not empty, because only a TreeJNI's fields can be
        // checked here.
        return node == null || (node instanceof TreeJNI && ((TreeJNI) node).fields().isEmpty());
    }

    private TreeJNI node() {
        return (TreeJNI) storyNode;
    }

    private Object firstMedia() {
        ImmutableList media = StoryBuilderFactory.getMediaList((StoryNode) storyNode);
        // An empty media list gives null, which getPreviewUrl turns into a null URL and getMedia
        // hands on to StoryMedia.
        return media.isEmpty() ? null : media.get(0);
    }

    @Override
    public String getId() {
        return node().stringValue(ID);
    }

    @Override
    public String getCacheId() {
        return getId();
    }

    @Override
    public long getTimestamp() {
        // The creation_time key is resolved on each call here, unlike the keys kept in the static
        // fields.
        return StoryBuilderFactory.getCreationTime((StoryNode) storyNode, TreeJNI.nameField("creation_time"));
    }

    @Override
    public GraphQLOptimisticUploadState getUploadState() {
        return StoryBuilderFactory.getUploadState((StoryNode) storyNode);
    }

    @Override
    public String getAuthorId() {
        OwnerModel owner = StoryBuilderFactory.getOwnerModel((StoryNode) storyNode);
        // A story with no owner model gives a null author id instead of throwing; getAuthorName
        // does the same for the name.
        return owner == null ? null : owner.AA9(ID);
    }

    @Override
    public String getAuthorName() {
        OwnerModel owner = StoryBuilderFactory.getOwnerModel((StoryNode) storyNode);
        return owner == null ? null : owner.AA9(NAME);
    }

    @Override
    public String getPreviewUrl() {
        Object media = firstMedia();
        // The first media is read as a tree, and its image field is turned into a URI string.
        return media == null ? null : StoryNodeUtils.getUri(((TreeJNI) media).value(IMAGE));
    }

    @Override
    public StoryMedia getMedia() {
        // Built even when there is no media, in which case StoryMedia is given null.
        return new StoryMedia(firstMedia());
    }
}
