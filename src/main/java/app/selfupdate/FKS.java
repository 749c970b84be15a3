/*
 * A03 is a static slot that stays null until it is assigned from outside.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FKS {
    public static FKS A03;

    public FKS(Injector injector) {
    }
}
