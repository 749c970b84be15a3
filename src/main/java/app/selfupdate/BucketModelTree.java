/*
 * Implements BucketModel over a GraphQL tree by mapping each getter to one field key and one
 * inherited typed reader. A key is either the String hashCode of a field name, computed once into
 * a static constant, or a fixed field number, so changing a constant's string changes the field it
 * reads. Several getters are aliases: the two post-type getters share getBucketType, and the three
 * owner getters share getOwner. Only hasContent does more than one read; it goes through
 * BucketUtils to list the connection's stories.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLCameraPostTypesEnum;
import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.facebook.graphservice.interfaces.Tree;
import com.facebook.graphservice.modelutil.GSTModelShape;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.tree.TreeJNI;

import java.util.Map;

/**
 * A story bucket of the story tray as a GraphQL tree, read as a {@link BucketModel}: named fields
 * by the hash of their names, numbered ones where the optimistic bucket builder writes them (id 18,
 * flagged 6, pending 14, secondary id 34, promotions 38, tracking token 41, thread story 65, story
 * connection 67); the connection's edges are in field 182 and each edge's story in field 111.
 */
public class BucketModelTree extends GSTModelShape1S0000000 implements BucketModel {
    /**
     * String.hashCode is fixed by the Java language spec, so these keys are the same on every run
     * and device. Two names whose hashes collided would read the same field.
     */
    static final int BUCKET_TYPE = "story_bucket_type".hashCode();
    static final int OWNER = "story_bucket_owner".hashCode();
    static final int AUTHOR = "author".hashCode();
    static final int BUCKET_INFO = "bucket_info".hashCode();
    static final int IS_MUTED = "is_muted".hashCode();
    static final int ELIGIBLE_FOR_DISPLAY = "is_eligible_for_display".hashCode();
    static final int CAN_POST = "can_post".hashCode();
    static final int HAS_BIRTHDAY_POST = "has_birthday_post".hashCode();
    static final int ANIMATION_ASSET = "story_animation_asset".hashCode();
    static final int CTA_CARD = "bucket_cta_card".hashCode();
    static final int ADD_BUTTON_QE_CHECK = "page_stories_add_button_qe_check".hashCode();
    static final int PENDING_STORIES = "pendingStories".hashCode();
    static final int GENERATED_CARD = "story_generated_card".hashCode();
    static final int PREFETCH_POLICY = "prefetch_policy".hashCode();
    static final int HAS_MORE = "has_more".hashCode();
    static final int FULLY_SEEN = "is_fully_seen".hashCode();
    static final int UPLOAD_STATE = "upload_state".hashCode();
    static final int COUNT = "story_count".hashCode();
    static final int LATEST_STORY = "latest_story".hashCode();
    static final int SECONDARY = "secondary_owner".hashCode();
    static final int OWNER_PROFILE = "owner_profile".hashCode();
    static final int HEADER = "bucket_header".hashCode();
    static final int ADMIN_INFO = "admin_info".hashCode();
    static final int LINK_DATA = "link_data".hashCode();
    /**
     * These are fixed numbers, not name hashes. They must match the positions the optimistic
     * bucket builder writes, or the getters below read a different field.
     */
    static final int ID = 18;
    static final int FLAGGED = 6;
    static final int PENDING = 14;
    static final int SECONDARY_ID = 34;
    static final int PROMOTIONS = 38;
    static final int TRACKING_TOKEN = 41;
    static final int THREAD_STORY = 65;
    static final int STORY_CONNECTION = 67;

    /**
     * The type tag and the field map pass unchanged to the base tree constructor.
     */
    public BucketModelTree(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    @Override
    public GraphQLCameraPostTypesEnum getBucketType() {
        // Passes the unset-or-unrecognized constant along with the key. The cast assumes the
        // reader answers with that enum type.
        return (GraphQLCameraPostTypesEnum) A5S(BUCKET_TYPE, GraphQLCameraPostTypesEnum.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
    }

    @Override
    public BucketOwner getOwner() {
        // Reads the owner field, typed by the BucketOwner class passed in. getStoryBucketOwner and
        // getBucketOwner both delegate here.
        return (BucketOwner) A5N(OWNER, BucketOwner.class, 0);
    }

    @Override
    public GSTModelShape1S0000000 getAuthorModel() {
        return A9t(AUTHOR);
    }

    @Override
    public GraphQLModel getBucketInfo() {
        return A9t(BUCKET_INFO);
    }

    @Override
    public boolean isMuted() {
        // All the boolean getters share this one reader and differ only in the key they pass.
        return AAA(IS_MUTED);
    }

    @Override
    public boolean isEligibleForDisplay() {
        return AAA(ELIGIBLE_FOR_DISPLAY);
    }

    @Override
    public boolean canPost() {
        return AAA(CAN_POST);
    }

    @Override
    public boolean hasBirthdayPost() {
        return AAA(HAS_BIRTHDAY_POST);
    }

    @Override
    public GSTModelShape1S0000000 getStoryConnection() {
        return A9t(STORY_CONNECTION);
    }

    @Override
    public GSTModelShape1S0000000 getThreadStory() {
        return A9t(THREAD_STORY);
    }

    @Override
    public boolean isPending() {
        return AAA(PENDING);
    }

    @Override
    public String getId() {
        return AA9(ID);
    }

    @Override
    public String getSecondaryId() {
        return AA9(SECONDARY_ID);
    }

    @Override
    public String getTrackingToken() {
        return AA9(TRACKING_TOKEN);
    }

    @Override
    public GraphQLCameraPostTypesEnum getStoryBucketType() {
        // Alias of getBucketType; getCameraPostType does the same, so both interface names always
        // give the same value.
        return getBucketType();
    }

    @Override
    public boolean isFlagged() {
        return AAA(FLAGGED);
    }

    @Override
    public int getPrefetchPolicy() {
        // Returns the prefetch policy as a raw int read by key; callers decide what it means.
        return A5X(PREFETCH_POLICY);
    }

    @Override
    public BucketOwner getStoryBucketOwner() {
        // Alias of getOwner, as is getBucketOwner; all three return the same owner object.
        return getOwner();
    }

    @Override
    public GSTModelShape1S0000000 getPromotionsData() {
        return A9t(PROMOTIONS);
    }

    @Override
    public Tree getStoryAnimationAsset() {
        return A9t(ANIMATION_ASSET);
    }

    @Override
    public Tree getBucketCtaCard() {
        return A9t(CTA_CARD);
    }

    @Override
    public Tree getPageStoriesAddButtonQeCheck() {
        return A9t(ADD_BUTTON_QE_CHECK);
    }

    @Override
    public Tree getPendingStories() {
        return A9t(PENDING_STORIES);
    }

    @Override
    public Tree getStoryGeneratedCard() {
        return A9t(GENERATED_CARD);
    }

    @Override
    public boolean isFullySeen() {
        return AAA(FULLY_SEEN);
    }

    @Override
    public GraphQLCameraPostTypesEnum getCameraPostType() {
        return getBucketType();
    }

    @Override
    public boolean hasMore() {
        return AAA(HAS_MORE);
    }

    /** Whether the bucket's connection has stories. */
    @Override
    public boolean hasContent() {
        // Asks BucketUtils for the list on every call instead of caching it, so the answer follows
        // the current tree. A list with zero stories gives false.
        return !BucketUtils.getStories(this).isEmpty();
    }

    @Override
    public GraphQLOptimisticUploadState getUploadState() {
        // Same pattern as getBucketType: the unset constant travels with the key, and the result
        // is cast to the upload state enum.
        return (GraphQLOptimisticUploadState) A5S(UPLOAD_STATE, GraphQLOptimisticUploadState.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
    }

    @Override
    public BucketOwner getBucketOwner() {
        return getOwner();
    }

    @Override
    public GSTModelShape getCountModel() {
        return A9t(COUNT);
    }

    @Override
    public GSTModelShape getNodeModel() {
        // The node model comes from the latest_story field, not from the bucket itself.
        return A9t(LATEST_STORY);
    }

    @Override
    public GraphQLModel getSecondaryModel() {
        return A9t(SECONDARY);
    }

    @Override
    public GSTModelShape getDetailModel() {
        return A9t(OWNER_PROFILE);
    }

    @Override
    public GraphQLModel getHeaderModel() {
        return A9t(HEADER);
    }

    @Override
    public TreeJNI getAdminInfo() {
        return A9t(ADMIN_INFO);
    }

    @Override
    public Object getLinkData() {
        // Link data goes through the untyped value reader and is returned as a plain Object, so
        // callers must cast it.
        return value(LINK_DATA);
    }

    /** The bucket's own tree. */
    @Override
    public Object getRawModel() {
        // Returning this lets callers that need the raw tree reach every field, including fields
        // that no getter reads.
        return this;
    }
}
