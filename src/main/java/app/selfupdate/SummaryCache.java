/*
 * Keeps the latest story summary in a volatile field, so a store on one thread is seen by current
 * on another. It is null until the first store.
 */
package app.selfupdate;

import com.facebook.graphservice.interfaces.Summary;

/** The summary of the stories shown now (service 8818), the one their logging reports. */
public class SummaryCache {
    private volatile Summary current;

    public void store(Summary summary) {
        this.current = summary;
    }

    public Summary current() {
        return this.current;
    }
}
