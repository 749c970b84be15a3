package app.selfupdate;

/**
 * A service holding the user's data, cleared when the user leaves: the live VPV code's name for
 * {@link UserDataCleaner}.
 */
public interface ClearableUserData extends UserDataCleaner {
}
