/*
 * The constructor takes a file and a flag and keeps neither.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class EAS {
    public EAS(java.io.File file, boolean booleanValue) {
    }
}
