/*
 * Callback interface that is handed a DataChunk through its single onData method.
 */
package app.selfupdate;

public interface DataCallback {

    void onData(DataChunk data);
}
