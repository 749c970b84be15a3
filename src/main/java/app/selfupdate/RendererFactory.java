/*
 * Collects the executor, GL configuration, thread factory, pipeline and main handler needed to
 * build a Renderer. It also has two public fields that can be set after construction. initRenderer
 * builds a GlRenderer, and createRenderer passes everything, that GlRenderer included, to a new
 * Renderer.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

public final class RendererFactory {

    /**
     * Null until initRenderer runs. Calling createRenderer before initRenderer hands the Renderer
     * a null GlRenderer.
     */
    private GlRenderer renderer;
    private final ExecutorService executor;
    private final SensorRequest glConfig;
    private final int threadCount;
    private final ErrorHandler errorListener;
    private final Context context;
    private final ThreadFactoryProvider threadFactory;
    private final RenderPipeline pipeline;
    private final Handler mainHandler;
    public Transcoder transcoder;
    public CallbackListener listener;

    public RendererFactory(final ExecutorService executor, final SensorRequest glConfig, final int threadCount, final ErrorHandler errorListener, final Context context, final ThreadFactoryProvider threadFactory, final RenderPipeline pipeline, final Handler mainHandler) {
        this.executor = executor;
        this.glConfig = glConfig;
        this.threadCount = threadCount;
        this.errorListener = errorListener;
        this.context = context;
        this.threadFactory = threadFactory;
        this.pipeline = pipeline;
        this.mainHandler = mainHandler;
    }

    public final Renderer createRenderer() {
        // Creates a new named rendering thread on each call. It reads listener and transcoder at
        // that moment, so they must be assigned beforehand.
        return new Renderer(threadFactory.newThread("OpenGL Rendering Thread", RenderThreadPriority.DEFAULT), context, mainHandler, executor, listener, glConfig, threadCount, pipeline, errorListener, transcoder, renderer);
    }

    public final void initRenderer() {
        renderer = new GlRenderer(context, glConfig.config.getSurfaceWidth(), glConfig.config.getSurfaceHeight(), glConfig, new OwnerReference(this));
    }
}
