/*
 * Runs a subclass's checkMovement on AsyncTask's background thread, passing the execute arguments
 * through and returning its result for onPostExecute.
 */
package app.selfupdate;

import android.os.AsyncTask;

/**
 * A check a photo view runs off the main thread, again and again while it is active.
 */
public abstract class PeriodicTaskBase extends AsyncTask<Object, Void, Object> {

    public abstract Object checkMovement(Object[] params);

    @Override
    protected Object doInBackground(Object... params) {
        return checkMovement(params);
    }
}
