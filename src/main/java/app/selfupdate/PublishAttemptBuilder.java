/*
 * A PublishAttemptInfoBuilder started from an existing PublishAttemptInfo, adding nothing of its
 * own; the parent's copy constructor decides what is taken.
 */
package app.selfupdate;

import com.facebook.composer.publish.common.PublishAttemptInfo;

/**
 * A copy of a pending story's publish attempts being updated after the user was told its publish
 * failed (see PublishAttemptInfoBuilder).
 */
public final class PublishAttemptBuilder extends PublishAttemptInfoBuilder {
    public PublishAttemptBuilder(PublishAttemptInfo info) {
        super(info);
    }
}
