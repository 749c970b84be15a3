/*
 * Its constructor takes eight collaborators, including a RealtimeSinceBootClock, and stores none
 * of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GDg {
    public GDg(GDt gDt, _0SZ v0SZ, Eye eye, com.facebook.common.time.RealtimeSinceBootClock realtimeSinceBootClock, _7fF v7fF, G8v g8v, G28 g28, G29 g29) {
    }
}
