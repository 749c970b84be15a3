package app.selfupdate;

import com.google.common.util.concurrent.AsyncFunction;

/**
 * The next asynchronous step of a chain, started with the previous step's result.
 */
public interface Launcher extends AsyncFunction {
}
