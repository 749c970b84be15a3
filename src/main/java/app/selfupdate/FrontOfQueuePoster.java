/*
 * Chooses once, at construction, how work is posted ahead of other main-thread work: the reflected
 * Choreographer.postCallback method with the choreographer as its target, or a handler. The final
 * fields record that choice; instance and handler are mutable and are not set in this constructor.
 */
package app.selfupdate;

import android.os.Handler;
import android.view.Choreographer;

import java.lang.reflect.Method;

/**
 * Posts work to run first on the main thread: through the choreographer's own callback queue when
 * its postCallback method can be reached, else at the front of a main-looper handler's queue.
 */
public final class FrontOfQueuePoster {
    public static FrontOfQueuePoster instance;

    public final boolean useCallbackMethod;
    public final Method postCallbackMethod;
    public final Object callbackTarget;
    public Handler handler;

    public FrontOfQueuePoster() {
        Method method = null;
        Object target = null;
        try {
            // Choreographer.getInstance throws when the calling thread has no Looper; the catch
            // below handles that, and both target and method stay null.
            target = Choreographer.getInstance();
            method = Choreographer.class.getDeclaredMethod("postCallback", int.class, Runnable.class, Object.class);
            // setAccessible lets invoke reach the method even if it is not public; if it throws,
            // the catch clears method but target keeps the choreographer.
            method.setAccessible(true);
        } catch (ReflectiveOperationException | RuntimeException e) {
            method = null;
        }
        this.postCallbackMethod = method;
        this.callbackTarget = target;
        // True only when every reflective step succeeded; when false, callbackTarget alone must
        // not be taken as a sign that the callback path is usable.
        this.useCallbackMethod = method != null;
    }
}
