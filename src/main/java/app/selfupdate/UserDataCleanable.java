/*
 * A single method, clearUserData, that takes nothing and returns nothing.
 */
package app.selfupdate;

/**
 * Something that keeps data of the signed-in user and drops it when asked (on logout).
 */
public interface UserDataCleanable {
    void clearUserData();
}
