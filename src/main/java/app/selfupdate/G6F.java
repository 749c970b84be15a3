/*
 * Its constructor takes a G6y and retains nothing from it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G6F {
    public G6F(G6y g6y) {
    }
}
