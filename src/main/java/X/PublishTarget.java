/*
 * Jackson-bindable publish target: the creator maps the JSON "target_id" property to the final id
 * field, and serialization writes it back under the same name.
 */
package X;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where a new post is published: the id of the target (a profile, page or group).
 */
public class PublishTarget {

    @JsonProperty("target_id")
    public final long targetId;

    @JsonCreator
    public PublishTarget(@JsonProperty("target_id") long targetId) {
        this.targetId = targetId;
    }
}
