package app.selfupdate;

/**
 * The services of the image pipeline, media features, video components, zero-rating
 * headers and the Showreel debugger that the code looks up by id.
 */
public final class MediaServices {
    public static void register() {
        // Zero-rating headers.
        ServiceLocator.register(8937, injector -> ProcessState.current());
        ServiceLocator.registerSingleton(41714, HeadersRefresher::new);
        ServiceLocator.registerSingleton(41800, ZeroHeadersInitializer::new);
        ServiceLocator.registerSingleton(41801, ZeroHeadersDelegate::new);
        // Image pipeline: the image loader, and the pipelines of image components.
        ServiceLocator.registerSingleton(41222, ImageLoader::create);
        ServiceLocator.registerSingleton(41244, ImagePipelineModule::getControllerHolder);
        // Media analyzer: the gallery's photos and their resizing.
        ServiceLocator.registerSingleton(17236, injector -> new MediaRepository(ContextProvider.get(injector).getContentResolver()));
        ServiceLocator.registerSingleton(33065, ImageResizer::new);
        ServiceLocator.register(33066, ImageResizeSession::new);
        // Media features: the face detector.
        ServiceLocator.registerSingleton(33784, com.facebook.facedetection.detector.MacerFaceDetector::create);
        // Saved video downloads.
        ServiceLocator.registerSingleton(26634, injector -> new DownloadCompletionTracker());
        // Video: capture and playback logging config.
        ServiceLocator.registerSingleton(26525, VideoConfig::new);
    }
}
