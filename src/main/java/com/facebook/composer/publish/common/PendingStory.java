package com.facebook.composer.publish.common;

import com.facebook.composer.publish.api.model.PostParamsWrapper;
import com.facebook.composer.publish.api.model.StoryOptimisticData;
import com.facebook.graphql.model.GraphQLStory;


/**
 * A post being published: its stored data (params, attempt, optimistic story, mutation result)
 * under the session that made it, and the publish progress while it runs.
 */
public class PendingStory {

    /** The id of the session that made the post. */
    public final String A00;
    public final PendingStoryPersistentData dbRepresentation;

    private boolean progressing;
    private long startTime;
    private long lastUpdateTime;
    private double progress;
    private boolean hasMedia;

    public PendingStory(String sessionId, PendingStoryPersistentData dbRepresentation) {
        this.A00 = sessionId;
        this.dbRepresentation = dbRepresentation;
    }

    public PostParamsWrapper A02() {
        return this.dbRepresentation.A01();
    }

    public PostParamsWrapper getWrapper() {
        return A02();
    }

    /** The current publish attempt. */
    public PublishAttemptInfo A00() {
        return this.dbRepresentation.A02();
    }

    public PublishAttemptInfo A05() {
        return A00();
    }

    /** The story shown for the post until the server's arrives. */
    public GraphQLStory A06() {
        return this.dbRepresentation.graphQLStory;
    }

    public GraphQLStory getGraphQLStory() {
        return A06();
    }

    public StoryOptimisticData A03() {
        return this.dbRepresentation.optimisticData;
    }

    public StoryOptimisticData getOptimisticData() {
        return A03();
    }

    /** The publish mutation's result, once there is one. */
    public CreateMutationResult A04() {
        return this.dbRepresentation.mutationResult;
    }

    public CreateMutationResult getResult() {
        return A04();
    }

    public synchronized boolean isProgressing() {
        return this.progressing;
    }

    /** Publishing started at now; hasMedia tells whether media is uploaded first. */
    public synchronized void markProgressing(long now, boolean hasMedia) {
        this.progressing = true;
        this.hasMedia = hasMedia;
        this.startTime = now;
        this.lastUpdateTime = now;
        this.progress = 0;
    }

    public void A0A(long now, boolean hasMedia) {
        markProgressing(now, hasMedia);
    }

    public synchronized void updateProgress(long now, double progress) {
        this.lastUpdateTime = now;
        this.progress = progress;
    }

    /** Publishing restarts at now. */
    public synchronized void markRestart(long now, boolean hasMedia) {
        markProgressing(now, hasMedia);
    }

    /** Publishing stopped at now without finishing. */
    public synchronized void A07(long now) {
        this.progressing = false;
        this.lastUpdateTime = now;
    }
}
