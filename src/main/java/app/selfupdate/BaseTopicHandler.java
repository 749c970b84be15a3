/*
 * Subclasses get the config and info given at construction as fields, while bindTopic is passed a
 * TopicInfo of its own, which need not be the stored one.
 */
package app.selfupdate;

/**
 * Handles one topic action: made with the action's values and its host, it binds the topic when
 * the host asks.
 */
public abstract class BaseTopicHandler {
    protected final TopicConfig topicConfig;
    protected final TopicInfo topicInfo;

    protected BaseTopicHandler(TopicConfig topicConfig, TopicInfo topicInfo) {
        this.topicConfig = topicConfig;
        this.topicInfo = topicInfo;
    }

    public abstract void bindTopic(TopicInfo topicInfo);
}
