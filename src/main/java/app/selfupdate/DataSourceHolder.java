/*
 * Collects one pipeline's collaborators so components reach them from a single object. The first
 * constructor wires everything but the controller, leaving pipelineController null until the
 * caller assigns it. The second calls the first with a default config, then creates the controller
 * from the finished holder. The drawable source registry is never set here, and the image loader
 * is fetched from the lazy dependencies on each call.
 */
package app.selfupdate;

import java.util.concurrent.Executor;

/**
 * One instance of the image pipeline as components use it: its config, the drawable producers,
 * the request factory, the controller that loads components' images, the executors for the main
 * thread and for background work, the app-wide listener, and the image loader behind them.
 */
public class DataSourceHolder {
    public final ProducerFactory producerFactory;
    public final CallerContextObserver callerContextObserver;
    public final ExperimentConfigBase config;
    public final ImageRequestFactory requestFactory;
    public final Executor uiExecutor;
    public final Executor backgroundExecutor;
    public final ImageControllerListener controllerListener;
    public final LazyDependencies dependencies;
    public final PipelineCallbacks callbacks;
    /**
     * Not final because the controller takes the holder itself, so it can only be made after the
     * holder is constructed.
     */
    public ImagePipelineController pipelineController;
    public DrawableSourceRegistry drawableSourceRegistry;

    /** A pipeline whose controller the caller sets afterwards (it is built from this holder). */
    public DataSourceHolder(PipelineCallbacks callbacks, ProducerFactory producerFactory, CallerContextObserver observer,
            ExperimentConfigBase config, Executor uiExecutor, Executor backgroundExecutor,
            ImageControllerListener controllerListener, LazyDependencies dependencies) {
        this.callbacks = callbacks;
        this.producerFactory = producerFactory;
        this.callerContextObserver = observer;
        this.config = config;
        // Built from the same config the holder keeps, so requests and the holder see one set of
        // settings.
        this.requestFactory = new ImageRequestFactory(config);
        this.uiExecutor = uiExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.controllerListener = controllerListener;
        this.dependencies = dependencies;
    }

    /** A pipeline with the default config and its own controller, whose loads get the debug overlay. */
    public DataSourceHolder(ProducerFactory producerFactory, CallerContextObserver observer, PipelineCallbacks callbacks,
            Executor uiExecutor, Executor backgroundExecutor, ImageControllerListener controllerListener,
            LazyDependencies dependencies, DebugDrawableFactory debugDrawableFactory) {
        this(callbacks, producerFactory, observer, new ExperimentConfigBase(), uiExecutor, backgroundExecutor,
                controllerListener, dependencies);
        // Runs last because the controller receives this holder; creating it earlier would hand it
        // an object whose fields are not yet set.
        this.pipelineController = new DefaultImageController(this, debugDrawableFactory, false);
    }

    public ImageLoader getImagePipeline() {
        // Resolved through the dependencies on every call rather than stored in a field.
        return dependencies.getImageLoader();
    }
}
