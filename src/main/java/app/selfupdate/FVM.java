/*
 * Has two constructors, one from a G8G and one from a _7fF, and neither keeps its argument.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FVM {
    public FVM(G8G g8G) {
    }

    public FVM(_7fF v7fF) {
    }
}
