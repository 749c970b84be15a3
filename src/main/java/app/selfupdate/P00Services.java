package app.selfupdate;

/**
 * The services of the first-commit classes that only ServiceProvider named before they came in:
 * the search entity matcher, and the bundle source of the route engine (ExpressRoute).
 */
public final class P00Services {
    private P00Services() {
    }

    public static void register() {
        ServiceLocator.register(41778, EntityTypeHelper::new);
        ServiceLocator.registerSingleton(41423, BundleLoader::new);
    }
}
