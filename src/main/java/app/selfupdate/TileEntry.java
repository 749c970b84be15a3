/*
 * Per-tile record of load status, parsed uri and a data result; status starts as given.
 */
package app.selfupdate;

import android.net.Uri;

public final class TileEntry {
    public DataResult tileModel;
    public Uri uri;
    public Integer status;

    public TileEntry(Integer num) {
        this.status = num;
    }
}
