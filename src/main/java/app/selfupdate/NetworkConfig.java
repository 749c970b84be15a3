package app.selfupdate;

/**
 * What the feed network controller works with: its injector and scope, its gates and its story
 * settings.
 */
public class NetworkConfig {

    public Injector injector;
    public ScopeState scopeState;
    public ExperimentHolder experiments;
    public StoryConfigHolder storyConfigHolder;
}
