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
        ServiceLocator.registerSingleton(41438, CompassNativeLogger::new);
        ServiceLocator.registerSingleton(41778, EntityTypeHelper::new);
    }
}
