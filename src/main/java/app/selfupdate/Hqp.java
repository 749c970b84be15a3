/*
 * The constructor takes three dependencies and keeps none of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hqp {
    public Hqp(Dsg dsg, Hqd hqd, Dp3 dp3) {
    }
}
