/*
 * Most getters delegate to the persistent data, several under more than one name, and return
 * whatever it holds now; nothing is cached here. The progressing flag is the only state the story
 * keeps itself. Every write of it happens under the story's lock, so isProgressing sees the latest
 * one.
 */
package com.facebook.composer.publish.common;

import com.facebook.composer.publish.api.model.PostParamsWrapper;
import com.facebook.composer.publish.api.model.StoryOptimisticData;
import com.facebook.graphql.model.GraphQLStory;


/**
 * A post being published: its stored data (params, attempt, optimistic story, mutation result)
 * under the session that made it, and whether it is being published.
 */
public class PendingStory {

    /** The id of the session that made the post. */
    public final String A00;
    public final PendingStoryPersistentData dbRepresentation;

    private boolean progressing;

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

    /**
     * Returns the same wrapper as A02, not an id.
     */
    public PostParamsWrapper getSessionId() {
        return A02();
    }

    /** The current publish attempt. */
    public PublishAttemptInfo A00() {
        // The field A00 is the session id and the method A00() returns the attempt; Java keeps
        // field and method names apart, so both can exist.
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

    /**
     * Returns the optimistic story, the same as A06, not a progress value.
     */
    public GraphQLStory getProgress() {
        return A06();
    }

    public StoryOptimisticData A03() {
        return this.dbRepresentation.optimisticData;
    }

    public StoryOptimisticData getOptimisticData() {
        return A03();
    }

    /**
     * Returns the optimistic data, like A03; no time is kept.
     */
    public StoryOptimisticData getStartTime() {
        return A03();
    }

    /** The publish mutation's result, once there is one. */
    public CreateMutationResult A04() {
        return this.dbRepresentation.mutationResult;
    }

    public CreateMutationResult getResult() {
        return A04();
    }

    public CreateMutationResult getLastUpdateTime() {
        return A04();
    }

    public synchronized boolean isProgressing() {
        return this.progressing;
    }

    /** Publishing started; whether media is uploaded first is kept on the current attempt. */
    public synchronized void markProgressing(long now, boolean hasMedia) {
        this.progressing = true;
        PublishAttemptInfo attempt = A00();
        // Without an attempt only the flag is set; now is not stored anywhere.
        if (attempt != null) {
            attempt.hasMediaUpload = hasMedia;
        }
    }

    public void A0A(long now, boolean hasMedia) {
        // Not synchronized itself, but markProgressing takes the lock.
        markProgressing(now, hasMedia);
    }

    /** Publishing made progress at now; the fraction is not kept: nothing reads it. */
    public synchronized void updateProgress(long now, double progress) {
        this.progressing = true;
    }

    /** Publishing restarts at now. */
    public synchronized void markRestart(long now, boolean hasMedia) {
        // The lock is re-entrant, so calling the synchronized markProgressing while holding it
        // does not block. A restart is handled exactly like a start.
        markProgressing(now, hasMedia);
    }

    /** Publishing stopped at now without finishing. */
    public synchronized void A07(long now) {
        // Only clears the flag; the attempt's hasMediaUpload stays as markProgressing last set it.
        this.progressing = false;
    }
}
