/*
 * Listener told of a new ExoPlayer Format through its onFormatChanged method.
 */
package app.selfupdate;

import com.google.android.exoplayer2.Format;

public interface FormatListener {

    void onFormatChanged(Format format);
}
