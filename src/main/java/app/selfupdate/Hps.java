/*
 * Keeps the injector and resolves dependencies only when asked. Each create() call looks up the
 * context, the thread factory provider and the main handler again and builds a fresh
 * RenderPipeline. It combines these with the caller's executor, GL config, thread count and error
 * handler into a new RendererFactory.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

/**
 * Built by ServiceProvider with the video scrubber's dependencies (41769): makes a renderer
 * factory, with the context, the handler-thread factory (41277), a render pipeline and the main
 * thread's handler (34301) taken from the injector.
 */
public class Hps {
    private final Injector injector;

    public Hps(Injector injector) {
        this.injector = injector;
    }

    public RendererFactory create(ExecutorService executor, SensorRequest glConfig, int threadCount, ErrorHandler errorHandler) {
        return new RendererFactory(executor, glConfig, threadCount, errorHandler,
                (Context) ServiceLocator.get(41298, injector),
                (ThreadFactoryProvider) ServiceLocator.get(41277, injector),
                new RenderPipeline(),
                (Handler) ServiceLocator.get(34301, injector));
    }
}
