/*
 * Offers read-only, argument-free accessors over a story bucket: its kind, owner, author model,
 * info, thread story and two state flags. Whether any of them may be null is left to
 * implementations.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLCameraPostTypesEnum;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

/**
 * A story bucket as the bucket helpers read it: its kind, owner, author, bucket info, thread story
 * (the story its tray item shows), whether a post to it is pending and whether the viewer has
 * seen all of it.
 */
public interface StoryBucketSource {
    GraphQLCameraPostTypesEnum getBucketType();

    BucketOwner getOwner();

    GSTModelShape1S0000000 getAuthorModel();

    GraphQLModel getBucketInfo();

    GSTModelShape1S0000000 getThreadStory();

    boolean isPending();

    boolean isFullySeen();
}
