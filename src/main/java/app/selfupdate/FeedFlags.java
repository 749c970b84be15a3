/*
 * Two mutable flags that are false until a caller sets them.
 */
package app.selfupdate;

/**
 * The feed's ranking flags as the news feed method reads them (service 41544): whether ranking
 * attribution and its signals go into the stories it builds.
 */
public class FeedFlags {
    public boolean rankingEnabled;
    public boolean signalsEnabled;
}
