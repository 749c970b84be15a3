package app.selfupdate;

/**
 * Whether a user is logged in: the id of the logged-in user, none until one logs in.
 */
public class LoginStateChecker implements SessionGate {

    private static final LoginStateChecker INSTANCE = new LoginStateChecker();

    private volatile String loggedInUserId;

    public static LoginStateChecker getInstance(Object injector) {
        return INSTANCE;
    }

    /** The logged-in user's id, or null. */
    public String getLoggedInUserId() {
        return loggedInUserId;
    }

    public boolean isLoggedIn() {
        return loggedInUserId != null;
    }

    public boolean hasSession() {
        return loggedInUserId != null;
    }

    @Override
    public boolean isActive() {
        return isLoggedIn();
    }
}
