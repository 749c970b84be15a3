/*
 * Hands the given bytes unchanged to the EAV constructor and adds nothing of its own.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I5u extends EAV {
    public I5u(byte[] bytes) {
        super(bytes);
    }
}
