/*
 * Takes seven collaborators, each of a different type, and stores none of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hv8 {
    public Hv8(Hux hux, Hv1 hv1, Hv0 hv0, _0AN v0AN, C7Q c7Q, HIh hIh, Huz huz) {
    }
}
