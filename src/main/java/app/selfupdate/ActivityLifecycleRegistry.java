/*
 * The set is copy-on-write, so listeners may be added or removed while it is being iterated.
 */
package app.selfupdate;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The React screens that follow their activity's lifecycle (service 41280); UI thread only. */
public class ActivityLifecycleRegistry {
    public final Set<ReactFragment> listeners = new CopyOnWriteArraySet<>();
}
