/*
 * Callbacks follow the order of the transfer: one open, any number of byte counts, then one close.
 */
package app.selfupdate;

/**
 * Told of a data source's transfer: opened (and whether its length is unknown), bytes read,
 * closed.
 */
public interface DataSourceListener {
    void onOpened(boolean lengthUnknown);

    void onBytesRead(int bytes);

    void onDataSourceClosed();
}
