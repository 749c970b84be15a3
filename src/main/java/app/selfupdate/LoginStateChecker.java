/*
 * Answers login questions from one shared instance. Every call asks the user id module for the
 * current id, so a sign-in or sign-out shows up on the next check.
 */
package app.selfupdate;

/**
 * Whether a user is logged in: the id of the logged-in user as the sign-in flow stored it
 * ({@link UserIdModule}), none until one logs in. The app's session lasts as long as its process:
 * no sign-in service here ends it, so there is always one.
 */
public class LoginStateChecker implements SessionGate {

    private static final LoginStateChecker INSTANCE = new LoginStateChecker();

    /**
     * The injector is ignored, so every caller gets the same instance.
     */
    public static LoginStateChecker getInstance(Object injector) {
        return INSTANCE;
    }

    /** The logged-in user's id, or null. */
    public String getLoggedInUserId() {
        // The provider's value is cast to String, so a value of any other type throws
        // ClassCastException.
        return (String) UserIdModule.getProvider(ServiceLocator.current()).get();
    }

    public boolean isLoggedIn() {
        return getLoggedInUserId() != null;
    }

    public boolean hasSession() {
        return true;
    }

    @Override
    public boolean isActive() {
        // The gate is active exactly when a user id is present.
        return isLoggedIn();
    }
}
