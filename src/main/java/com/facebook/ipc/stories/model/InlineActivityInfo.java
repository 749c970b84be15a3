/*
 * Immutable snapshot of the six string fields of an InlineActivityInfoBuilder.
 */
package com.facebook.ipc.stories.model;

import X.InlineActivityInfoBuilder;

/**
 * The activity a story card shows inline: its description, the object (or actor) named, and the
 * subject and target it links to.
 */
public final class InlineActivityInfo {
    public final String activityDescription;
    public final String objectName;
    public final String subjectId;
    public final String subjectUrl;
    public final String targetName;
    public final String targetId;

    /**
     * Each field is copied from the builder here, so later changes to the builder do not reach
     * this object. No field is checked for null.
     */
    public InlineActivityInfo(InlineActivityInfoBuilder builder) {
        this.activityDescription = builder.activityDescription;
        this.objectName = builder.objectName;
        this.subjectId = builder.subjectId;
        this.subjectUrl = builder.subjectUrl;
        this.targetName = builder.targetName;
        this.targetId = builder.targetId;
    }
}
