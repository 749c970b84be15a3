/*
 * Callback for the tray's consumers: new data with its items, or a failed fetch with a reason and
 * the error.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * Told when the stories tray's data changes or its fetch fails.
 */
public interface TrayListener {
    void onDataChanged(TrayData data, ImmutableList items);

    void onFetchFailed(String reason, Throwable error);
}
