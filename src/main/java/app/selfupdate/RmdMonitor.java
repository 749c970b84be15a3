/*
 * The three numbers are written together under the object's lock; the fields are public, though,
 * and can be read without it.
 */
package app.selfupdate;

/**
 * The version of the routing monitor the video requests report (major.minor.patch).
 */
public final class RmdMonitor {
    public int major;
    public int minor;
    public int patch;

    public synchronized void setVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
