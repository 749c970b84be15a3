/*
 * Its constructor takes an Android Context and Resources along with GD4, G8e, EXF, a provider,
 * SetProvider and an ExperimentGate, and keeps none of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GBB {
    public GBB(android.content.Context context, android.content.res.Resources resources, GD4 gD4, G8e g8e, EXF eXF, com.facebook.inject.APAProviderShape0S0000000 aPAProviderShape0S0000000, SetProvider setProvider, _0SZ v0SZ, G7z g7z, ExperimentGate experimentGate) {
    }
}
