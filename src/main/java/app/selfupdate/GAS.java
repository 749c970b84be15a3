/*
 * Its constructor takes an Injector, an Android Context and Resources, several services and an
 * ExperimentGate, and retains none of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GAS {
    public GAS(Injector injector, android.content.Context context, android.content.res.Resources resources, GD4 gD4, _0SZ v0SZ, G7z g7z, G8e g8e, EXF eXF, SetProvider setProvider, ExperimentGate experimentGate) {
    }
}
