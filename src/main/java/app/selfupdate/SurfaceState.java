/*
 * Wraps a module name; toString returns that name unchanged, so the logged page title is the
 * module name.
 */
package app.selfupdate;

/**
 * The surface the user is on, as the compass events log it: its text is the page title.
 */
public final class SurfaceState {
    private final String module;

    public SurfaceState(String module) {
        this.module = module;
    }

    @Override
    public String toString() {
        return module;
    }
}
