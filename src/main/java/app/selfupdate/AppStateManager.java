/*
 * Two questions the checks ask; AppSessionInfo answers both from its activity counts.
 */
package app.selfupdate;

/** Whether the app is in use: the prefetch checks read it (service 9838). */
public interface AppStateManager {
    boolean isInApp();

    boolean isAnyWindowActive();
}
