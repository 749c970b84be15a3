package app.selfupdate;

import android.content.Context;
import android.os.Handler;
import java.util.concurrent.ExecutorService;

/**
 * Drives video frames through the GL renderer on its own rendering thread, which starts when the
 * renderer is made. Results and errors are reported to the listener and error handler.
 */
public class Renderer {
    public final Thread renderThread;
    public final Context context;
    public final Handler mainHandler;
    public final ExecutorService executor;
    public final CallbackListener listener;
    public final SensorRequest glConfig;
    public final int threadCount;
    public final RenderPipeline pipeline;
    public final ErrorHandler errorHandler;
    public final Transcoder transcoder;
    public final GlRenderer glRenderer;

    public Renderer(Thread renderThread, Context context, Handler mainHandler, ExecutorService executor,
            CallbackListener listener, SensorRequest glConfig, int threadCount, RenderPipeline pipeline,
            ErrorHandler errorHandler, Transcoder transcoder, GlRenderer glRenderer) {
        this.renderThread = renderThread;
        this.context = context;
        this.mainHandler = mainHandler;
        this.executor = executor;
        this.listener = listener;
        this.glConfig = glConfig;
        this.threadCount = threadCount;
        this.pipeline = pipeline;
        this.errorHandler = errorHandler;
        this.transcoder = transcoder;
        this.glRenderer = glRenderer;
        renderThread.start();
    }
}
