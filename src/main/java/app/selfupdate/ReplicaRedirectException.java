/*
 * Carries the response code, headers and data spec of that answer, passing them unchanged to
 * HttpDataSourceException.
 */
package app.selfupdate;

import java.util.Map;

/**
 * The CDN answered with a replica header: the video is to be read from the replica it names.
 */
public final class ReplicaRedirectException extends HttpDataSourceException {
    public ReplicaRedirectException(int responseCode, Map headers, DataSpec dataSpec) {
        super(responseCode, headers, dataSpec);
    }
}
