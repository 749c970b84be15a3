/*
 * Adds close to Iterator, so callers can release the underlying result when they finish iterating.
 */
package app.selfupdate;

import java.util.Iterator;

/**
 * Iterates the rows of a query result; close releases the result.
 */
public interface RowIterator extends Iterator {
    void close();
}
