/*
 * Bundles a handler, an error logger and a play request that is fixed at construction. The static
 * sendMessage only queues a message on that handler.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Message;

import com.facebook.video.heroplayer.ipc.VideoPlayRequest;

/**
 * Runs a player's messages on its handler (what the player reports, by message number), knows the
 * request it plays, and logs the player's errors.
 */
public final class PlayerController {
    public final Handler handler;
    public final ErrorLogger errorLogger;
    public final VideoPlayRequest currentRequest;

    public PlayerController(Handler handler, ErrorLogger errorLogger, VideoPlayRequest currentRequest) {
        this.handler = handler;
        this.errorLogger = errorLogger;
        this.currentRequest = currentRequest;
    }

    /** Queues the message (made by this controller's handler) to run on the handler's thread. */
    public static void sendMessage(PlayerController controller, Message message) {
        // Returns without waiting; the message is handled later on the thread of the handler's
        // Looper.
        controller.handler.sendMessage(message);
    }
}
