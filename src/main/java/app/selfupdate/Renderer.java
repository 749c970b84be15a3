package app.selfupdate;

import android.content.Context;
import android.os.Handler;
import java.util.concurrent.ExecutorService;

/**
 * Drives video frames through the GL renderer on its own rendering thread, which starts when the
 * renderer is made. Results and errors are reported to the listener and error handler.
 */
public class Renderer {
    public final Context context;
    public final CallbackListener listener;
    public final SensorRequest glConfig;
    public final RenderPipeline pipeline;
    public final Transcoder transcoder;
    public final GlRenderer glRenderer;

    public Renderer(Thread renderThread, Context context, Handler mainHandler, ExecutorService executor,
            CallbackListener listener, SensorRequest glConfig, int threadCount, RenderPipeline pipeline,
            ErrorHandler errorHandler, Transcoder transcoder, GlRenderer glRenderer) {
        this.context = context;
        this.listener = listener;
        this.glConfig = glConfig;
        this.pipeline = pipeline;
        this.transcoder = transcoder;
        this.glRenderer = glRenderer;
        renderThread.start();
    }
}
