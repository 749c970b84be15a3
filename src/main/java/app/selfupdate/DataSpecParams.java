/*
 * The map is filled once in the constructor; String.valueOf writes "null" for a missing URI, and
 * an open-ended length appears as "-1".
 */
package app.selfupdate;

import java.util.HashMap;

/**
 * A data spec as request parameters for the engine's logs: the URI, the range and the stream type.
 */
public final class DataSpecParams extends HashMap<String, String> {
    public DataSpecParams(DataSpec dataSpec) {
        put("uri", String.valueOf(dataSpec.uri));
        put("position", Long.toString(dataSpec.position));
        put("length", Long.toString(dataSpec.length));
        put("streamType", StreamType2.fromValue(dataSpec.manifestInfo.streamType).name);
    }
}
