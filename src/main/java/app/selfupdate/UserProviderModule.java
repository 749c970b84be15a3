/*
 * Builds the provider with ScopedInjector.create from id 8789 and the given injector; nothing is
 * cached in this class, so every call goes to create again.
 */
package app.selfupdate;

/**
 * Providers of the signed-in user for classes that read it later than they are built.
 */
public final class UserProviderModule {

    /** The logged-in user's service (8789), looked up again on each get; null when signed out. */
    private static final int LOGGED_IN_USER_ID = 8789;

    private UserProviderModule() {
    }

    public static InjectProvider loggedInUserProvider(Injector injector) {
        return ScopedInjector.create(LOGGED_IN_USER_ID, injector);
    }
}
