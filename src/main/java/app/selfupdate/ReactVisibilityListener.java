package app.selfupdate;

/** Marks a React screen waiting in the background for a rebuild when its host is released. */
public final class ReactVisibilityListener {
    private final ReactFragment fragment;

    public ReactVisibilityListener(ReactFragment fragment) {
        this.fragment = fragment;
    }

    public void onHostReleased() {
        fragment.pendingReset = true;
    }
}
