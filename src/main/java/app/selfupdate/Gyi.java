/*
 * Gathers everything once, at construction: the application context, two clocks and a scheduled
 * executor from providers, plus new Gyn and _7Nv objects. Every field is final, so none of these
 * is ever replaced.
 */
package app.selfupdate;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/** What the location services ServiceProvider builds share: the context, clocks and scheduler. */
public class Gyi {
    public final Context A01;
    public final Gyn A05 = new Gyn();
    public final _0AQ A03;
    public final _0AN A02;
    public final _7Nv A06 = new _7Nv();
    public final ScheduledExecutorService A00;

    public Gyi(Injector injector) {
        this.A01 = ContextProvider.getApplicationContext(injector);
        this.A03 = ClockProvider.A02(injector);
        // Unlike A03, A02 comes from ClockProvider.get and does not use the injector.
        this.A02 = ClockProvider.get();
        this.A00 = ExecutorProvider.A0T(injector);
    }
}
