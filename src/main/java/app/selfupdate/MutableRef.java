/*
 * Holds one value; set overwrites it with no checks or locking.
 */
package app.selfupdate;

/** A value a component's lifecycle step sets and its caller then reads. */
public class MutableRef {
    public Object value;

    public void set(Object value) {
        this.value = value;
    }
}
