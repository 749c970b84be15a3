/*
 * Its constructor takes eight services, among them G8F and G7q, and stores none of them; static
 * A00 starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GC2 {
    public static GC2 A00;

    public GC2(GCE gCE, G8F g8F, GCp gCp, GBP gBP, GCu gCu, G7q g7q, G9D g9D, GC3 gC3) {
    }
}
