/*
 * showToast, post and show all go to showMessage. It reads only the message's resId and posts the
 * toast to a handler on the main looper, so any thread may call them. The toast uses the
 * application context fetched at construction.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Shows short messages to the user as toasts (service 17622), on the main thread. */
public class UploadSessionManager {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadSessionManager(Injector injector) {
        this.context = ContextProvider.getApplicationContext(injector);
    }

    public static UploadSessionManager getInstance(Injector injector) {
        return (UploadSessionManager) ServiceLocator.getService(17622, injector);
    }

    public void showToast(ResourceMessage message) {
        showMessage(message);
    }

    public void post(ResourceMessage message) {
        showMessage(message);
    }

    public void show(ResourceMessage message) {
        showMessage(message);
    }

    /** Shows the message's string resource. */
    public void showMessage(ResourceMessage message) {
        final int resId = message.resId;
        // resId is read before posting, so the toast shows the id the message held at the time of
        // the call.
        mainHandler.post(() -> Toast.makeText(context, resId, Toast.LENGTH_SHORT).show());
    }
}
