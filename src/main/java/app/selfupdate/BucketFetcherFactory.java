/*
 * Builds a StoryBucketFetcher from the caller's bucket, owner, post type, surface and page size.
 * Its shared dependency comes from the service locator for the given context.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.graphql.enums.GraphQLCameraPostTypesEnum;

/**
 * Makes the fetcher of one story viewer bucket (service 41145).
 */
public class BucketFetcherFactory {
    public BucketFetcher create(Context context, String bucketId, String ownerId, GraphQLCameraPostTypesEnum cameraPostType,
                                String surface, int pageSize) {
        return new StoryBucketFetcher(ServiceLocator.get(context), bucketId, ownerId, cameraPostType, surface, pageSize);
    }
}
