/*
 * Keeps only the latest PublishPostParams; each synchronized save replaces the one before.
 */
package app.selfupdate;

import com.facebook.composer.publish.api.model.PublishPostParams;

/**
 * Keeps the params of the last story published from a reshare or a goodwill composer.
 */
public class StoryParamsStore {
    public PublishPostParams lastParams;

    public synchronized void save(PublishPostParams params) {
        this.lastParams = params;
    }
}
