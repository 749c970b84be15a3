/*
 * One eagerly built instance; from ignores the injector and always returns it. The copy-on-write
 * list lets listeners be added while others iterate it.
 */
package app.selfupdate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-wide listeners for mode events of 360 photo screens.
 */
public final class ModeListenerRegistry {
    private static final ModeListenerRegistry INSTANCE = new ModeListenerRegistry();
    public final List<ModeListener> listeners = new CopyOnWriteArrayList<>();

    private ModeListenerRegistry() {
    }

    public static ModeListenerRegistry from(Injector injector) {
        return INSTANCE;
    }
}
