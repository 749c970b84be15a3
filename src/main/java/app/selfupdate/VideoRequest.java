/*
 * Wraps the TigonRequestBuilder that carries the request's settings as one final public field.
 */
package app.selfupdate;

import com.facebook.tigon.iface.TigonRequestBuilder;

/**
 * A video engine request as built: method, URL, headers, timeouts and options.
 */
public final class VideoRequest {
    public final TigonRequestBuilder builder;

    public VideoRequest(TigonRequestBuilder builder) {
        this.builder = builder;
    }
}
