/*
 * Returns a raw Set whose elements SinkSignal casts to SignalsLogger.
 */
package shared;

import java.util.Set;

/** The sinks the plugins bind (service 8534): each is told the gathered signals. */
public interface SinkProvider {
    Set sinks();
}
