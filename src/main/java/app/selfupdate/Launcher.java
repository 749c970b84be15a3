/*
 * Each default method forwards to the other, so an implementation must override at least one of
 * apply and launchComm; callers may then use either name.
 */
package app.selfupdate;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * The next asynchronous step of a chain, started with the previous step's result. A step gives
 * its body as apply (the draft loader's) or as launchComm (the DIAL comm's); each runs the other.
 */
public interface Launcher extends AsyncFunction {

    default ListenableFuture launchComm(Object o) throws Exception {
        return apply(o);
    }

    @Override
    default ListenableFuture apply(Object o) throws Exception {
        return launchComm(o);
    }
}
