package app.selfupdate;

/**
 * The services of the first-commit classes that only ServiceProvider named before they came in:
 * the search entity matcher.
 */
public final class P00Services {
    private P00Services() {
    }

    public static void register() {
        ServiceLocator.register(41778, EntityTypeHelper::new);
    }
}
