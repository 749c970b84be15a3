/*
 * Extends StoryBucketSource with the accessors that the tray helpers need, each reading one aspect
 * of a bucket without exposing how it is stored. Several getters overlap. In the tree
 * implementation getStoryBucketType and getCameraPostType give the same value, and so do
 * getStoryBucketOwner and getBucketOwner.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLCameraPostTypesEnum;
import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.facebook.graphservice.interfaces.Tree;
import com.facebook.graphservice.modelutil.GSTModelShape;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.tree.TreeJNI;

/**
 * A story bucket of the story tray as the bucket helpers and the story picker read it: its kind,
 * whether it is muted, shown or can be posted to, its story connection, and the parts an
 * optimistic copy of the bucket carries over, and what the story bucket model shows of it.
 */
public interface BucketModel extends StoryBucketSource {
    boolean isMuted();

    boolean isEligibleForDisplay();

    boolean canPost();

    boolean hasBirthdayPost();

    GSTModelShape1S0000000 getStoryConnection();

    String getId();

    String getSecondaryId();

    String getTrackingToken();

    String getTypeName();

    GraphQLCameraPostTypesEnum getStoryBucketType();

    boolean isFlagged();

    int getPrefetchPolicy();

    BucketOwner getStoryBucketOwner();

    GSTModelShape1S0000000 getPromotionsData();

    Tree getStoryAnimationAsset();

    Tree getBucketCtaCard();

    Tree getPageStoriesAddButtonQeCheck();

    Tree getPendingStories();

    Tree getStoryGeneratedCard();

    GraphQLCameraPostTypesEnum getCameraPostType();

    boolean hasMore();

    /**
     * Implementations may derive this instead of reading a flag. The tree implementation checks
     * whether the story connection holds any stories.
     */
    boolean hasContent();

    GraphQLOptimisticUploadState getUploadState();

    BucketOwner getBucketOwner();

    GSTModelShape getCountModel();

    GSTModelShape getNodeModel();

    GraphQLModel getSecondaryModel();

    GSTModelShape getDetailModel();

    GraphQLModel getHeaderModel();

    TreeJNI getAdminInfo();

    Object getLinkData();

    /**
     * Gives the underlying model object itself, for callers that need more than these accessors.
     * The tree implementation returns itself.
     */
    Object getRawModel();
}
