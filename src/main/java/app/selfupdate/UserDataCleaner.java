/*
 * Same shape as UserDataCleanable: one clearUserData method, with no arguments and no result.
 */
package app.selfupdate;

/**
 * Holds data of the logged-in user, cleared when the user logs out.
 */
public interface UserDataCleaner {
    void clearUserData();
}
