/*
 * Its constructor takes a G5a and keeps no reference to it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G5Z {
    public G5Z(G5a g5a) {
    }
}
