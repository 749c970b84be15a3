/*
 * A two-method contract the host calls on its tab fragment: configure the title bar, and route a
 * deep-link intent.
 */
package app.selfupdate;

import android.content.Intent;

/** A tab's fragment, as its host tells it: set its title bar up, and open a deep link. */
public interface TabFragmentListener {
    void configureTitleBar();

    void handleDeeplink(Intent intent);
}
