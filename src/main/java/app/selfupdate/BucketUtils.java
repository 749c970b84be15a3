/*
 * Ranks and validates story buckets from the viewer, the bucket owner and the bucket type.
 * getPriorityForType turns these into a number, and getBucketValidity combines that number with
 * mute, display, posting and owner flags to pick one BucketValidity. getStories reads the bucket's
 * story list from a unified paginated connection first and then from the story connection. The
 * remaining methods read author, owner and bucket names or ids from nested tree fields and return
 * null when a link is missing. All methods are static and keep no state.
 */
package app.selfupdate;

import com.facebook.auth.annotations.LoggedInUser;
import com.facebook.debug.tracer.Tracer;
import com.facebook.graphql.enums.GraphQLCameraPostTypesEnum;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.tree.TreeJNI;
import com.google.common.collect.ImmutableList;

public final class BucketUtils {
    public static int getBucketPriority(String viewerId, StoryBucketSource storyBucketSource) {
        // The owner id comes from getOwnerId and is null when the source has no owner; that null
        // then reaches the viewer comparison in getPriorityForType.
        return getPriorityForType(viewerId, getOwnerId(storyBucketSource), storyBucketSource.getBucketType());
    }

    public static int getPriorityForType(String viewerId, String ownerId, GraphQLCameraPostTypesEnum graphQLCameraPostTypesEnum) {
        // Two ranking tables. When the viewer is null or StringUtils.isSame reports different ids,
        // the type's ordinal picks the priority and unlisted or null types get 14. When the viewer
        // is the owner, only a few constants score and the rest get 0.
        if (viewerId == null || !StringUtils.isSame(viewerId, ownerId)) {
            if (graphQLCameraPostTypesEnum != null) {
                // Cases key on the enum's declaration order, so reordering
                // GraphQLCameraPostTypesEnum changes these results. Example: ordinal 7 gives 25,
                // which sends getBucketValidity to its owner-eligibility check.
                switch (graphQLCameraPostTypesEnum.ordinal()) {
                    case 1:
                        return 1;
                    case 2:
                    case 3:
                        return 24;
                    case 4:
                    case 19:
                    case 21:
                        return 2;
                    case 5:
                        return 12;
                    case 6:
                        return 15;
                    case 7:
                        return 25;
                    case 13:
                    case 22:
                        return 21;
                    case 27:
                        return 28;
                    case 29:
                        return 7;
                    case 30:
                        return 29;
                    case 36:
                        return 5;
                    case 50:
                        return 6;
                    case 53:
                        return 18;
                    case 54:
                        return 22;
                }
            }
            return 14;
        }
        // Owner branch: A0L or A02 scores 11 before the other comparisons run, and a null type
        // matches none and falls through to 0.
        boolean isBirthdayType = true;
        if (graphQLCameraPostTypesEnum != GraphQLCameraPostTypesEnum.A0L && graphQLCameraPostTypesEnum != GraphQLCameraPostTypesEnum.A02) {
            isBirthdayType = false;
        }
        if (isBirthdayType) {
            return 11;
        }
        if (graphQLCameraPostTypesEnum == GraphQLCameraPostTypesEnum.A09) {
            return 15;
        }
        if (graphQLCameraPostTypesEnum == GraphQLCameraPostTypesEnum.A0G || graphQLCameraPostTypesEnum == GraphQLCameraPostTypesEnum.A01) {
            return 23;
        }
        if (graphQLCameraPostTypesEnum == GraphQLCameraPostTypesEnum.A06) {
            return 25;
        }
        if (graphQLCameraPostTypesEnum == GraphQLCameraPostTypesEnum.A0C) {
            return 29;
        }
        // Example: with viewer and owner both "5" and type A06 the result is 25, but any unlisted
        // type gives 0, and getBucketValidity then skips its display-eligibility check.
        return 0;
    }

    /**
     * Checks run in order and only the first failing one is reported; NONE means all checks
     * passed. Setting ignoreMute skips the mute check.
     */
    public static BucketValidity getBucketValidity(@LoggedInUser String viewerId, BucketModel bucketModel, boolean ignoreMute) {
        // Tracer.A02 in the finally block pairs with this call on every exit, including exceptions
        // thrown by the bucket model.
        Tracer.A03("FbStoryBucketUtil.isFbStoryBucketValid");
        try {
            GraphQLCameraPostTypesEnum bucketType = bucketModel.getBucketType();
            BucketValidity bucketValidity = BucketValidity.NONE;
            if (bucketType == null) {
                bucketValidity = BucketValidity.NULL_BUCKET_TYPE;
            } else if (!ignoreMute && bucketModel.isMuted()) {
                bucketValidity = BucketValidity.MUTE_BUCKET;
            } else if (getBucketPriority(viewerId, bucketModel) != 0 && !bucketModel.isEligibleForDisplay()) {
                bucketValidity = BucketValidity.INELIGIBLE_FOR_DISPLAY;
            } else if ((bucketType == GraphQLCameraPostTypesEnum.A02 || bucketType == GraphQLCameraPostTypesEnum.A0L) && !bucketModel.canPost() && getStories(bucketModel).isEmpty()) {
                bucketValidity = BucketValidity.BIRTHDAY_STORY_CANT_POST;
            } else if (getBucketPriority(viewerId, bucketModel) == 25 && !isOwnerEligible(bucketModel.getOwner())) {
                bucketValidity = BucketValidity.DATING_BUCKET_INVALID_OWNER;
            }
            return bucketValidity;
        } finally {
            Tracer.A02();
        }
    }

    public static ImmutableList getStories(BucketModel bucketModel) {
        // A null bucket gives an empty list rather than null.
        if (bucketModel == null) {
            return ImmutableList.of();
        }
        // Only UnifiedStoryBucket instances carry a paginated connection; other buckets go
        // straight to the story connection.
        boolean isUnified = bucketModel instanceof UnifiedStoryBucket;
        Paginator unifiedStoriesPaginatedConnection = isUnified ? ((UnifiedStoryBucket) bucketModel).getUnifiedStoriesPaginatedConnection() : null;
        ImmutableList immutableList = ImmutableList.of();
        if (unifiedStoriesPaginatedConnection != null) {
            immutableList = unifiedStoriesPaginatedConnection.items;
        }
        // An empty paginated list counts as absent, so a unified bucket with no paginated items
        // still falls back to its story connection.
        if (!immutableList.isEmpty()) {
            // The connection is fetched again rather than reused; if this second call yields null,
            // the method ends with an empty list.
            Paginator unifiedStoriesPaginatedConnection2 = isUnified ? ((UnifiedStoryBucket) bucketModel).getUnifiedStoriesPaginatedConnection() : null;
            if (unifiedStoriesPaginatedConnection2 != null) {
                return unifiedStoriesPaginatedConnection2.items;
            }
        } else {
            GSTModelShape1S0000000 storyConnection = bucketModel.getStoryConnection();
            if (storyConnection != null) {
                // The list at field 182 of the story connection is returned as is, without copying
                // here.
                return storyConnection.AA7(182);
            }
        }
        return ImmutableList.of();
    }

    public static String getAuthorName(StoryBucketSource storyBucketSource) {
        GSTModelShape1S0000000 nested;
        GSTModelShape1S0000000 author = storyBucketSource.getAuthorModel();
        // Walks author, then field 1565, then field 1488; a null at any step returns null.
        if (author == null || (nested = author.A9t(1565)) == null || (nested = nested.A9t(1488)) == null) {
            return null;
        }
        String name = nested.AA9(559);
        // An empty name is also reported as null, so callers see either null or a non-empty
        // string.
        if (!StringUtils.isNullOrEmpty(name)) {
            return name;
        }
        return null;
    }

    public static String getOwnerId(StoryBucketSource storyBucketSource) {
        GraphQLModel owner = storyBucketSource.getOwner();
        if (owner != null) {
            // Field 3355 is the same id field that StoryBuilderFactory.getStoryId reads on
            // stories.
            return owner.A5U(3355);
        }
        return null;
    }

    public static String getBucketName(StoryBucketSource storyBucketSource) {
        GraphQLModel bucketInfo = storyBucketSource.getBucketInfo();
        if (bucketInfo != null) {
            // Field 559 of this nested model is the same field getAuthorName reads for a name. A
            // missing bucket info or a missing nested model both give null.
            GSTModelShape1S0000000 model = (GSTModelShape1S0000000) bucketInfo.A5N(100313435, GSTModelShape1S0000000.class, -63371455);
            if (model != null) {
                return model.AA9(559);
            }
            return null;
        }
        return null;
    }

    public static boolean isOwnerEligible(BucketOwner bucketOwner) {
        boolean matched;
        if (bucketOwner == null) {
            return false;
        }
        boolean eligible = false;
        // bucketOwner must be both a GraphQLModel and a TreeJNI, or these casts throw
        // ClassCastException.
        GSTModelShape1S0000000 ownerModel = (GSTModelShape1S0000000) ((GraphQLModel) bucketOwner).A5N(874806629, GSTModelShape1S0000000.class, -460148917);
        // matched is true when the nested owner model exists with fields 341 and 332 both true, or
        // when the owner's own flag 386375761 is true.
        if ((ownerModel == null || !ownerModel.AAA(341) || !ownerModel.AAA(332)) && !((TreeJNI) bucketOwner).getBooleanValue(386375761)) {
            matched = false;
        } else {
            matched = true;
        }
        // A non-null owner is ineligible only when matched is false and flag 1465404553 is true.
        // Every other combination gives true.
        if (matched || !((TreeJNI) bucketOwner).getBooleanValue(1465404553)) {
            eligible = true;
        }
        return eligible;
    }

    /** The story edges of the bucket, as the story bucket model reads them. */
    public static ImmutableList getEdges(BucketModel bucketModel) {
        return getStories(bucketModel);
    }

    /** The name of the bucket's author, as the story bucket model reads it. */
    public static String getOwnerName(StoryBucketSource storyBucketSource) {
        return getAuthorName(storyBucketSource);
    }

    /** The name of the bucket, as the story bucket model reads it as its title. */
    public static String getStoryTitle(StoryBucketSource storyBucketSource) {
        return getBucketName(storyBucketSource);
    }

    /** Whether the bucket's owner is the viewer; a null id on either side gives false. */
    public static boolean matchesOwner(String viewerId, StoryBucketSource storyBucketSource) {
        String ownerId = getOwnerId(storyBucketSource);
        return viewerId != null && viewerId.equals(ownerId);
    }

    public static boolean isBirthdayBucketFor(String viewerId, StoryBucketSource storyBucketSource) {
        String ownerId = getOwnerId(storyBucketSource);
        // Uses the same null-guarded id comparison as matchesOwner, and also requires the bucket
        // type to be A0S.
        if ((viewerId != null && ownerId != null ? viewerId.equals(ownerId) : false) && storyBucketSource.getBucketType() == GraphQLCameraPostTypesEnum.A0S) {
            return true;
        }
        return false;
    }
}
