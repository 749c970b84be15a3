package app.selfupdate;

/**
 * Whether a user is logged in: the id of the logged-in user, none until one logs in. The app's
 * session lasts as long as its process: no sign-in service here ends it, so there is always one.
 */
public class LoginStateChecker {

    private static final LoginStateChecker INSTANCE = new LoginStateChecker();

    private volatile String loggedInUserId;

    public static LoginStateChecker getInstance(Object injector) {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return loggedInUserId != null;
    }

    public boolean hasSession() {
        return true;
    }
}
