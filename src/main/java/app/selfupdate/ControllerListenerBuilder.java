/*
 * Gathers listeners in the order they are added, duplicates included. ControllerListeners.create
 * copies the list, so later adds do not reach a fan-out listener that already exists.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/** Collects the plugged-in listeners that the app-wide image listener tells. */
public final class ControllerListenerBuilder {
    public final List<ImageControllerListener> listeners = new ArrayList<>();

    public ControllerListenerBuilder add(ControllerListenerPlugin plugin) {
        listeners.add(plugin);
        return this;
    }
}
