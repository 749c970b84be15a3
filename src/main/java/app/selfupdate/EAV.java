/*
 * Subclasses supply a byte array, which is kept by reference without copying; BBl reports its
 * length and throws if it is null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public abstract class EAV {
    private final byte[] bytes;

    protected EAV(byte[] bytes) {
        this.bytes = bytes;
    }

    /** How many bytes the array holds. */
    public int BBl() {
        return bytes.length;
    }
}
