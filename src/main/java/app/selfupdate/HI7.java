/*
 * Its constructor takes a Kf7 and a Kg6 and stores neither of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HI7 {
    public HI7(Kf7 kf7, Kg6 kg6) {
    }
}
