/*
 * It has one method, so a lambda can act as the launcher.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;

/** Starts an activity from a context. */
public interface ActivityLauncher {
    void startActivity(Intent intent, Context context);
}
