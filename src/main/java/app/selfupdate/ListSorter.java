/*
 * A one-method sorter taking a raw edge list, reordered in place, and a position.
 */
package app.selfupdate;

import java.util.List;

/** Puts feed edges in ranking order in place (service 41296). */
public interface ListSorter {
    void sort(List edges, int position);
}
