package app.selfupdate;

import com.facebook.graphql.enums.GraphQLCameraPostTypesEnum;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

/**
 * A story bucket of the story tray as the bucket helpers and the story picker read it: its kind,
 * whether it is muted, shown or can be posted to, and its story connection.
 */
public interface BucketModel extends StoryBucketSource {
    boolean isMuted();

    boolean isEligibleForDisplay();

    boolean canPost();

    boolean hasBirthdayPost();

    GSTModelShape1S0000000 getStoryConnection();
}
