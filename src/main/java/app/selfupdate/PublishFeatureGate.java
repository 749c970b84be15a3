/*
 * Reports whether the app config store enables KEY.
 */
package app.selfupdate;

/**
 * Whether business posts are published through the GraphQL mutation (service 16684) rather than by
 * handing the post to the publisher's intent: the config value {@value #KEY} the app ships.
 */
public class PublishFeatureGate {
    public static final String KEY = "biz_composer_publish_mutation";

    private final AppConfigStore config;

    public PublishFeatureGate(AppConfigStore config) {
        this.config = config;
    }

    public boolean isEnabled() {
        // The store is read on every call, so a change in the store shows up at the next
        // isEnabled.
        return config.isEnabled(KEY);
    }
}
