package app.selfupdate;

/**
 * A service holding the user's data, cleared when the user leaves.
 */
public interface ClearableUserData {
    void clearUserData();
}
