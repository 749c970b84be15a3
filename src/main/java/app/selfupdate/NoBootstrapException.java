/*
 * IOException whose message is always fixed text saying no matching bootstrap entities were
 * fetched.
 */
package app.selfupdate;

import java.io.IOException;

public final class NoBootstrapException extends IOException {
    @Override
    public final String getMessage() {
        return "no matching bootstrap entities fetched";
    }
}
