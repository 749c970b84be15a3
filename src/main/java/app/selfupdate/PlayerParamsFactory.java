/*
 * Builds a plain PlayerParams whose config is the topic's player config. It links the new
 * component to the scope of the component it is created inside, if any.
 */
package app.selfupdate;

/**
 * Makes a topic's player component from the player config of its action.
 */
public final class PlayerParamsFactory {
    private PlayerParamsFactory() {
    }

    /** A component carrying the player config; one made inside another joins that one's scope. */
    public static PlayerParams create(TopicConfig playerConfig, TopicInfo topicInfo, AndroidComponentContext context) {
        PlayerParams player = new PlayerParams("TopicPlayer");
        player.config = playerConfig;
        // Only a context with a parent component sets parentScope; a top-level player leaves it
        // null, and a parent without a scope passes null on.
        if (context.parentComponent != null) {
            player.parentScope = context.parentComponent.scope;
        }
        return player;
    }
}
