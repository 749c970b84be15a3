/*
 * Immutable holder of three ids, which Jackson reads from and writes to JSON under snake_case
 * keys.
 */
package com.facebook.inspiration.privategallery.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A post saved to the private gallery: the editing and inspiration sessions and the source item.
 */
public class PrivateGalleryPublishParams {
    @JsonProperty("editing_session_id")
    public final String editingSessionId;
    @JsonProperty("inspiration_session_id")
    public final String inspirationSessionId;
    @JsonProperty("source_id")
    public final String sourceId;

    /**
     * Jackson builds instances through this constructor, matching each JSON key to the parameter
     * with the same name. A key missing from the JSON leaves that field null, and nothing here
     * checks the ids.
     */
    @JsonCreator
    public PrivateGalleryPublishParams(@JsonProperty("editing_session_id") String editingSessionId,
            @JsonProperty("inspiration_session_id") String inspirationSessionId,
            @JsonProperty("source_id") String sourceId) {
        this.editingSessionId = editingSessionId;
        this.inspirationSessionId = inspirationSessionId;
        this.sourceId = sourceId;
    }
}
