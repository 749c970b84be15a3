/*
 * Adds a single static StoreInstance that is shared across the class.
 */
package app.selfupdate;

/** The PagingCounters that ServiceProvider builds under this name. */
public class H0g extends PagingCounters {
    public static StoreInstance A02;
}
