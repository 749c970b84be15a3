package app.selfupdate;

/**
 * The services of part P08 (image pipeline, media features, video components, zero-rating
 * headers, Showreel debugger) that the code looks up by id.
 */
public final class P08Services {
    public static void register() {
        // Zero-rating headers.
        ServiceLocator.register(8937, injector -> ProcessState.current());
        ServiceLocator.registerSingleton(41714, HeadersRefresher::new);
        ServiceLocator.registerSingleton(41715, ZeroHeadersStorage::getInstance);
        ServiceLocator.registerSingleton(41716, ZeroHeadersProvider::getInstance);
        ServiceLocator.register(41717, ZeroHeadersLogger::new);
        ServiceLocator.registerSingleton(41800, ZeroHeadersInitializer::new);
        ServiceLocator.registerSingleton(41801, ZeroHeadersDelegate::new);
    }
}
