/*
 * Holds one user id that any thread may set or read.
 */
package common;

/**
 * Who the app acts for: the logged-in user's id, none while logged out.
 */
public final class ViewerContextManager {
    /**
     * Volatile, so a set on one thread is seen by reads on other threads without locking. It
     * starts null until setUserId is called.
     */
    private volatile String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
