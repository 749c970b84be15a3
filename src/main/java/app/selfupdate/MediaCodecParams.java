package app.selfupdate;

import android.content.Context;
import android.os.Build;

import java.util.Map;

/** Holds a context, two strings and a number; provides the encoder capability map. */
public final class MediaCodecParams {

    /**
     * All four fields are public and mutable after construction.
     */
    public Context context;
    public String name;
    public String tag;
    public long id;

    public MediaCodecParams(final Context context, final String name, final String tag, final long id) {
        this.context = context;
        this.name = name;
        this.tag = tag;
        this.id = id;
    }

    public static final Map getCodecCapabilitiesMap() {
        // Below API 21 this returns null, so callers must handle a null map.
        return Build.VERSION.SDK_INT >= 21 ? EncoderCapabilityScanner.getEncoderCapabilities() : null;
    }

}
