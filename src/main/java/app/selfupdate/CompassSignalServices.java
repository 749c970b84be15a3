/*
 * Registers factories for the compass and signal services with ServiceLocator; register must run
 * before any of these ids is looked up.
 */
package app.selfupdate;

/**
 * The services of the compass and client signals that the code looks up by id: the native compass logger the
 * compass settings click logs through, the search entity type helper, and the sinks the plugins
 * bind for the client signals.
 */
public final class CompassSignalServices {
    private CompassSignalServices() {
    }

    public static void register() {
        // Registered as a singleton, so every CompassSessionInfo reads the entry point and session
        // id from one shared logger.
        ServiceLocator.registerSingleton(41438, CompassNativeLogger::new);
        // The compass settings click: the session it reports, the screen made for a story node's
        // URI, and the in-app URI resolver.
        ServiceLocator.register(10493, CompassSessionInfo::new);
        ServiceLocator.register(10827, MapListenerFactory::new);
        ServiceLocator.registerSingleton(33175, injector -> new IntentResolver());
        // A single entity type helper instance is shared by everyone who looks it up.
        ServiceLocator.registerSingleton(41778, EntityTypeHelper::new);
    }
}
