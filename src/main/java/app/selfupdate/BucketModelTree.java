package app.selfupdate;

import com.facebook.graphql.enums.GraphQLCameraPostTypesEnum;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

import java.util.Map;

/**
 * A story bucket of the story tray as a GraphQL tree, read as a {@link BucketModel}: named fields
 * by the hash of their names, the story connection in field 67 (where the optimistic bucket
 * builder writes it), its edges in field 182 and each edge's story in field 111.
 */
public class BucketModelTree extends GSTModelShape1S0000000 implements BucketModel {
    static final int CAMERA_POST_TYPE = "camera_post_type".hashCode();
    static final int OWNER = "story_bucket_owner".hashCode();
    static final int AUTHOR = "author".hashCode();
    static final int BUCKET_INFO = "bucket_info".hashCode();
    static final int IS_MUTED = "is_muted".hashCode();
    static final int ELIGIBLE_FOR_DISPLAY = "is_eligible_for_display".hashCode();
    static final int CAN_POST = "can_post".hashCode();
    static final int HAS_BIRTHDAY_POST = "has_birthday_post".hashCode();
    static final int STORY_CONNECTION = 67;

    public BucketModelTree(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    @Override
    public GraphQLCameraPostTypesEnum getBucketType() {
        return (GraphQLCameraPostTypesEnum) A5S(CAMERA_POST_TYPE, GraphQLCameraPostTypesEnum.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
    }

    @Override
    public BucketOwner getOwner() {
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
}
