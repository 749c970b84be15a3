/*
 * Plain holder of public, non-final fields; each stays null until a caller or subclass assigns it.
 */
package app.selfupdate;

/**
 * What the feed network controller works with: its injector and scope, its gates and its story
 * settings.
 */
public class NetworkConfig {

    public Injector injector;
    public FeedQueryWriter scopeState;
    public FeedQueryHolder graphQLHolder;
    public ExperimentHolder experiments;
    public StoryConfigHolder storyConfigHolder;
}
