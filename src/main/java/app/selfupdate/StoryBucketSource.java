package app.selfupdate;

import com.facebook.graphql.enums.GraphQLCameraPostTypesEnum;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

/**
 * A story bucket as the bucket helpers read it: its kind, owner, author and bucket info.
 */
public interface StoryBucketSource {
    GraphQLCameraPostTypesEnum getBucketType();

    BucketOwner getOwner();

    GSTModelShape1S0000000 getAuthorModel();

    GraphQLModel getBucketInfo();
}
