/*
 * An immutable wrapper around one generated graph model, kept as passed without copying or
 * checking it.
 */
package app.selfupdate;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

/** A Voyager topic as shown: its model (the content it leads to is field 234). */
public final class TopicSnapshot {
    public final GSTModelShape1S0000000 model;

    public TopicSnapshot(GSTModelShape1S0000000 model) {
        this.model = model;
    }
}
