/*
 * Subclasses supply the error, the camera post type and the connection. The short-named final
 * methods forward to them, so the controller's calls always reach the subclass code.
 */
package internal;

import app.selfupdate.BucketModel;

import com.facebook.graphql.enums.GraphQLCameraPostTypesEnum;

/**
 * The root of the story bucket models, with the short names the story viewer's controller reads a
 * bucket's error ({@code A0R}), camera post type ({@code A0A}) and connection ({@code A08}) by.
 */
public abstract class StoryBucketBase {
    public abstract Throwable getError();

    public abstract GraphQLCameraPostTypesEnum getCameraPostType();

    public abstract BucketModel getConnection();

    /**
     * Final, so a subclass cannot make the short name and the long name return different things.
     */
    public final Throwable A0R() {
        return getError();
    }

    public final GraphQLCameraPostTypesEnum A0A() {
        return getCameraPostType();
    }

    public final BucketModel A08() {
        return getConnection();
    }
}
