package app.selfupdate;

import java.lang.ref.WeakReference;

/** The player that autoplay last started, held weakly; cleared when another player takes over. */
public final class AutoplayTracker {
    public WeakReference lastAutoplayPlayer = new WeakReference<>(null);
}
