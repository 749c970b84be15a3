/*
 * Namespace for the error payloads of failed video uploads; the private constructor keeps the
 * outer class from being instantiated.
 */
package com.facebook.photos.upload.uploaders;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Error data of video upload failures.
 */
public final class VideoUploaderExceptionHandler {
    private VideoUploaderExceptionHandler() {
    }

    /**
     * The byte range the server expects next when a chunk came at the wrong offset; the error data
     * of error sub-code 1363037.
     */
    public static final class InvalidOffsetErrorData {
        public final long startOffset;
        public final long endOffset;

        /**
         * Jackson builds the object through this constructor, mapping the JSON fields start_offset
         * and end_offset onto the final fields, since the class has no no-argument constructor.
         */
        @JsonCreator
        public InvalidOffsetErrorData(@JsonProperty("start_offset") long startOffset,
                @JsonProperty("end_offset") long endOffset) {
            this.startOffset = startOffset;
            this.endOffset = endOffset;
        }
    }
}
