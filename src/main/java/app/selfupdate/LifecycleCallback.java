/*
 * Lifecycle contract with an onOpen notification and a close method that may throw IOException.
 */
package app.selfupdate;

import java.io.IOException;

public interface LifecycleCallback {

    void onOpen();

    void close() throws IOException;
}
