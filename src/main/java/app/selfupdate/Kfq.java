/*
 * Keeps the _1iL it is built with; the static create makes a new HI5 from a given _1iL on each
 * call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Kfq {
    private final _1iL v1iL;

    public Kfq(_1iL v1iL) {
        this.v1iL = v1iL;
    }

    public static HI5 create(_1iL v1iL) {
        return new HI5(v1iL);
    }
}
