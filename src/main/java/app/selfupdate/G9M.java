/*
 * Built from an Injector and a _0ZP, it keeps neither; static A0U starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G9M {
    public static G9M A0U;

    public G9M(Injector injector, _0ZP v0ZP) {
    }
}
