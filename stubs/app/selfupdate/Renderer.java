package app.selfupdate;

import android.content.Context;
import android.os.Handler;
import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the camera library's video renderer, which draws video frames through the GL
 * renderer on its own rendering thread and reports to the listener and error handler. No GL
 * engine runs here: the stand-in starts the rendering thread it is given, as the renderer does
 * when it is made, and draws nothing.
 */
public class Renderer {
    public Renderer(Thread renderThread, Context context, Handler mainHandler, ExecutorService executor,
            CallbackListener listener, SensorRequest glConfig, int threadCount, RenderPipeline pipeline,
            ErrorHandler errorHandler, Transcoder transcoder, GlRenderer glRenderer) {
        renderThread.start();
    }
}
