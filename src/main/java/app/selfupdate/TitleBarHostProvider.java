package app.selfupdate;

/** Gives the title bar of the activity in front (service 10182); null when it has none. */
public final class TitleBarHostProvider {
    private volatile TitleBarHost current;

    public TitleBarHost get() {
        return current;
    }

    /** The title bar of the activity now in front. */
    public void set(TitleBarHost titleBar) {
        this.current = titleBar;
    }
}
