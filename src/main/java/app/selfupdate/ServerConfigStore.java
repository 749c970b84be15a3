/*
 * A server config that can be reloaded; load fails with IOException.
 */
package app.selfupdate;

import java.io.IOException;

/** The search modules' server config (service 34244), loaded again before a result is built. */
public interface ServerConfigStore {
    void load() throws IOException;
}
