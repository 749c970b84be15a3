/*
 * Sorts filters by fully qualified class name; two filters of the same class compare as equal.
 */
package app.selfupdate;

import java.util.Comparator;

/**
 * Orders HTTP request filters by their class name, so they run in the same order every time.
 */
public final class FilterComparator implements Comparator<RequestFilter> {
    @Override
    public int compare(RequestFilter a, RequestFilter b) {
        return a.getClass().getName().compareTo(b.getClass().getName());
    }
}
