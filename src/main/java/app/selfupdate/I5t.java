/*
 * Passes the byte array straight to the EAV constructor; this class makes no copy of it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I5t extends EAV {
    public I5t(byte[] bytes) {
        super(bytes);
    }
}
