/*
 * A mutable holder shared by a surface's fetch controllers. factory starts null, and
 * FetchControllerFactory.create fills it in and reuses it afterwards.
 */
package app.selfupdate;

import android.content.Context;

/**
 * Where a surface fetches: the context, the fetch mode (1 a fullscreen surface) and, once the
 * props' fetch controller is made, the factory that holds its handlers.
 */
public final class FetchContext2 {
    public final Context context;
    public final int fetchMode;
    /**
     * Typed as Object; create replaces anything that is not a FetchControllerFactory.
     */
    public Object factory;

    public FetchContext2(Context context, int fetchMode) {
        this.context = context;
        this.fetchMode = fetchMode;
    }
}
