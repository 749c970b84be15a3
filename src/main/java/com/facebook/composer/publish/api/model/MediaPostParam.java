/*
 * Jackson reads and writes the single path through the "path" property on both the constructor and
 * the field; a missing path arrives as null.
 */
package com.facebook.composer.publish.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One media item of a post as it is sent: its local file path.
 */
public class MediaPostParam {
    @JsonProperty("path")
    public final String A0F;

    @JsonCreator
    public MediaPostParam(@JsonProperty("path") String path) {
        this.A0F = path;
    }
}
