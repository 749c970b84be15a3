/*
 * Wraps the story tree model and gathers static accessors that each read one story field from
 * either of two node shapes. Each accessor first checks whether the StoryNode is a
 * StoryBuilderFactory and, if so, reads a fixed field id through its typed getters. Otherwise it
 * casts the node to GSTModelShape1S0000000 and reads either the same fixed id or the caller's
 * index i. Any other StoryNode implementation fails that cast with ClassCastException. The two
 * builder methods create "Story" tree builders through GraphQLServiceFactory, the second one
 * seeded from an existing valid Tree.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.facebook.graphservice.factory.GraphQLServiceFactory;
import com.facebook.graphservice.interfaces.Tree;
import com.facebook.graphservice.modelutil.GSMBuilderShape0S0000000;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.modelutil.GraphServiceModel;
import com.facebook.graphservice.modelutil.MergedTreeModel;
import com.google.common.collect.ImmutableList;

public final class StoryBuilderFactory extends GraphQLModel implements StoryNode {
    private StoryBuilderFactory(int i, int[] iArr) {
        super(i, iArr);
    }

    public static GSMBuilderShape0S0000000 newStoryBuilder(GraphQLServiceFactory graphQLServiceFactory) {
        // Uses the same type name, class and type id as newStoryBuilderFromTree, so both methods
        // return the same builder shape.
        return (GSMBuilderShape0S0000000) graphQLServiceFactory.newTreeBuilder("Story", GSMBuilderShape0S0000000.class, 332405866);
    }

    public static GSMBuilderShape0S0000000 newStoryBuilderFromTree(Object source, GraphQLServiceFactory graphQLServiceFactory) {
        Tree tree;
        // Returns null rather than a builder when source is null, is not a Tree, or is a Tree whose
        // isValid() is false. Callers must handle null.
        if (source == null || !(source instanceof Tree) || !(tree = (Tree) source).isValid()) {
            return null;
        }
        // This is the same call as newStoryBuilder, with the validated tree added as the last
        // argument.
        return (GSMBuilderShape0S0000000) graphQLServiceFactory.newTreeBuilder("Story", GSMBuilderShape0S0000000.class, 332405866, tree);
    }

    /** The story builder of a story tree, as the story status poll calls it. */
    public static GSMBuilderShape0S0000000 create(Object source, GraphQLServiceFactory graphQLServiceFactory) {
        return newStoryBuilderFromTree(source, graphQLServiceFactory);
    }

    /** The card info of the story (its card type and thread status). */
    public final GSTModelShape1S0000000 getCardInfo() {
        // The field key is computed at run time from the string's hashCode, with a type id of 0,
        // unlike the literal ids used by the other getters in this class.
        return (GSTModelShape1S0000000) A5N("story_card_info".hashCode(), GSTModelShape1S0000000.class, 0);
    }

    /** Field {@code i} of the story node, as the optimistic buckets log it. */
    public static Object getNodeField(StoryNode storyNode, int i) {
        // The cast requires the StoryNode to also be a GraphQLModel.
        return ((GraphQLModel) storyNode).value(i);
    }

    /** Tree field {@code i} of the story. */
    public static GSTModelShape1S0000000 getField(StoryBuilderFactory story, int i) {
        return (GSTModelShape1S0000000) story.A5N(i, GSTModelShape1S0000000.class, 0);
    }

    /** The story's tree field {@code i} (its attachment at 1483), as the story bucket reads it. */
    public static GSTModelShape1S0000000 getChildModel(StoryNode storyNode, int i) {
        // For a StoryBuilderFactory node, getMediaAt ignores i and returns getAttachmentModel.
        return getMediaAt(storyNode, i);
    }

    /** The model at tree field {@code i} of a node (a shot's story at 1483), or null. */
    public static GraphServiceModel findStory(ModelNode node, int i) {
        // The node must be a GraphServiceModel, or the cast throws ClassCastException.
        return ((GraphServiceModel) node).getModelField(i);
    }

    /** The card's info, which holds its publish status. */
    public final MergedTreeModel getStatusModel() {
        // Returns the same object as getCardInfo, typed as MergedTreeModel.
        return getCardInfo();
    }

    public final GSTModelShape1S0000000 getAttachmentModel() {
        return (GSTModelShape1S0000000) A5N(-2034953805, GSTModelShape1S0000000.class, 1597514020);
    }

    public final String getStoryId() {
        // Field 3355 is also what BucketUtils.getOwnerId reads as an owner id.
        return A5U(3355);
    }

    public static long getCreationTime(StoryNode storyNode, int i) {
        if (storyNode instanceof StoryBuilderFactory) {
            // For a StoryBuilderFactory the time comes from a fixed field and i is unused; only
            // other nodes read field i.
            return ((StoryBuilderFactory) storyNode).getTimeValue(767170141);
        }
        return ((GSTModelShape1S0000000) storyNode).A5Y(i);
    }

    public static OwnerModel getOwnerModel(StoryNode storyNode) {
        if (storyNode instanceof StoryBuilderFactory) {
            return (OwnerModel) ((StoryBuilderFactory) storyNode).A5N(-1071752347, OwnerModel.class, 1530798005);
        }
        // Both branches make the identical A5N call; the instanceof test only decides which cast
        // is applied.
        return (OwnerModel) ((GSTModelShape1S0000000) storyNode).A5N(-1071752347, OwnerModel.class, 1530798005);
    }

    public static GraphQLOptimisticUploadState getUploadState(StoryNode storyNode) {
        if (storyNode instanceof StoryBuilderFactory) {
            // UNSET_OR_UNRECOGNIZED_ENUM_VALUE is passed with the field id on both branches.
            // StoryPickerUtil treats any state outside its four named states as neither failed nor
            // in progress.
            return (GraphQLOptimisticUploadState) ((StoryBuilderFactory) storyNode).A5S(-1345392429, GraphQLOptimisticUploadState.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
        }
        return (GraphQLOptimisticUploadState) ((GSTModelShape1S0000000) storyNode).A5S(-1345392429, GraphQLOptimisticUploadState.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
    }

    public static GSTModelShape1S0000000 getPrimaryModel(StoryNode storyNode) {
        if (storyNode instanceof StoryBuilderFactory) {
            return (GSTModelShape1S0000000) ((StoryBuilderFactory) storyNode).A5N(954925063, GSTModelShape1S0000000.class, 564744421);
        }
        return (GSTModelShape1S0000000) ((GSTModelShape1S0000000) storyNode).A5N(954925063, GSTModelShape1S0000000.class, 564744421);
    }

    public static GSTModelShape1S0000000 getMediaAt(StoryNode storyNode, int i) {
        if (storyNode instanceof StoryBuilderFactory) {
            // i is unused here, because a StoryBuilderFactory node answers with its attachment
            // model. StoryPickerImpl.getAltKey's 1483 therefore matters only for other nodes.
            return ((StoryBuilderFactory) storyNode).getAttachmentModel();
        }
        return ((GSTModelShape1S0000000) storyNode).A9t(i);
    }

    public static GSTModelShape1S0000000 getThumbnailAt(StoryNode storyNode, int i) {
        if (storyNode instanceof StoryBuilderFactory) {
            // As in getMediaAt, i applies only to the GSTModelShape1S0000000 branch.
            return (GSTModelShape1S0000000) ((StoryBuilderFactory) storyNode).A5N(-1841954030, GSTModelShape1S0000000.class, 1204539931);
        }
        return ((GSTModelShape1S0000000) storyNode).A9t(i);
    }

    public static GSTModelShape1S0000000 getSourceAt(StoryNode storyNode, int i) {
        if (storyNode instanceof StoryBuilderFactory) {
            return (GSTModelShape1S0000000) ((StoryBuilderFactory) storyNode).A5N(1495277802, GSTModelShape1S0000000.class, -35660046);
        }
        return ((GSTModelShape1S0000000) storyNode).A9t(i);
    }

    public static ImmutableList getMediaList(StoryNode storyNode) {
        if (storyNode instanceof StoryBuilderFactory) {
            // Both branches read the list with the same field and type ids.
            return ((StoryBuilderFactory) storyNode).A5Q(-1422944994, GSTModelShape1S0000000.class, -513290010);
        }
        return ((GSTModelShape1S0000000) storyNode).A5Q(-1422944994, GSTModelShape1S0000000.class, -513290010);
    }

    public static ImmutableList getTagList(StoryNode storyNode) {
        if (storyNode instanceof StoryBuilderFactory) {
            return ((StoryBuilderFactory) storyNode).A5Q(1007000374, GSTModelShape1S0000000.class, -978801287);
        }
        return ((GSTModelShape1S0000000) storyNode).A5Q(1007000374, GSTModelShape1S0000000.class, -978801287);
    }

    public static ImmutableList getImageListAt(StoryNode storyNode, int i) {
        if (storyNode instanceof StoryBuilderFactory) {
            // For a StoryBuilderFactory the list field is fixed; other nodes read the list at
            // index i through AA7.
            return ((StoryBuilderFactory) storyNode).A5Q(-738997328, GSTModelShape1S0000000.class, 906223158);
        }
        return ((GSTModelShape1S0000000) storyNode).AA7(i);
    }

    public static ImmutableList getVideoListAt(StoryNode storyNode, int i) {
        if (storyNode instanceof StoryBuilderFactory) {
            return ((StoryBuilderFactory) storyNode).A5Q(-913391059, GSTModelShape1S0000000.class, -1988710836);
        }
        return ((GSTModelShape1S0000000) storyNode).AA7(i);
    }

    public static String getTitleAt(StoryNode storyNode, int i) {
        if (storyNode instanceof StoryBuilderFactory) {
            // For a StoryBuilderFactory this returns the story id, not a separate title field.
            // StoryPickerImpl.getKey hands that value to pickIndex's key comparison.
            return ((StoryBuilderFactory) storyNode).getStoryId();
        }
        return ((GSTModelShape1S0000000) storyNode).AA9(i);
    }

    public static boolean isSponsored(StoryNode storyNode) {
        if (storyNode instanceof StoryBuilderFactory) {
            // Both branches read the same boolean field.
            return ((StoryBuilderFactory) storyNode).getBooleanValue(2078547317);
        }
        return ((GSTModelShape1S0000000) storyNode).getBooleanValue(2078547317);
    }
}
