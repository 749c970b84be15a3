/*
 * Starts activities either through the stored application context or through a context the caller
 * passes. Both routes end in the static launch, which adds the new-task flag when needed.
 */
package app.selfupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the app's activities from any context (service 16689 holds the application's); outside
 * an activity the intent starts a new task.
 */
public class IntentLauncher implements ActivityLauncher {
    private final Context context;

    public IntentLauncher(Context context) {
        this.context = context;
    }

    public void launch(Intent intent) {
        launch(intent, this.context);
    }

    @Override
    public void startActivity(Intent intent, Context context) {
        launch(intent, context);
    }

    public static void launch(Intent intent, Context context) {
        if (!(context instanceof Activity)) {
            // Android throws when a context that is not an Activity starts an activity without
            // this flag. The flag is added to the caller's own intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
