/*
 * Two immutable value holders whose private fields are written to JSON under the names in their
 * JsonProperty annotations; the enclosing class only groups them and cannot be instantiated.
 */
package com.facebook.showreelnative.components;

import com.facebook.common.json.AutoGenJsonSerializer;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRawValue;

/**
 * The extras the showreel components log as JSON.
 */
public final class ShowreelNativeComponentUtils {

    /** Extras of an error: the logging session and the error code. */
    @AutoGenJsonSerializer
    public static class DefaultErrorExtra {

        @JsonProperty("sess_id")
        private final String mSessionId;

        @JsonProperty("error_code")
        private final int mErrorCode;

        public DefaultErrorExtra(String sessionId, int errorCode) {
            mSessionId = sessionId;
            mErrorCode = errorCode;
        }
    }

    /** Extras of a keyframes load: the caller's logging extras (JSON) and the frame rate override. */
    @AutoGenJsonSerializer
    public static class KeyframesLoggingExtras {

        /**
         * JsonRawValue writes the string into the output as it is, unquoted, so the caller must
         * pass text that is already valid JSON.
         */
        @JsonRawValue
        @JsonProperty("logging_extras")
        private final String mLoggingExtras;

        /**
         * Boxed, so it can be null when no override is given.
         */
        @JsonProperty("fps_override")
        private final Integer mFpsOverride;

        public KeyframesLoggingExtras(String loggingExtrasJson, Integer fpsOverride) {
            mLoggingExtras = loggingExtrasJson;
            mFpsOverride = fpsOverride;
        }
    }

    private ShowreelNativeComponentUtils() {
    }
}
