/*
 * The field is volatile, so a value set on one thread is seen on others.
 */
package app.selfupdate;

/**
 * The story viewer's state (service 11103): the bucket list it currently shows, cleared when a
 * new viewer starts.
 */
public final class ViewerState {
    public volatile Object current;
}
