/*
 * A static helper that casts whatever the current service locator returns for the FrameSource
 * class; its private constructor means it is never instantiated.
 */
package app.selfupdate;

/**
 * Resolves the frame source from the injector. It has no service number; it is looked up by its
 * class, so it answers only once a frame source is registered.
 */
public final class FrameSourceProvider {
    private FrameSourceProvider() {
    }

    public static FrameSource get(Injector injector) {
        return (FrameSource) ServiceLocator.current().getInstance(FrameSource.class, injector);
    }
}
