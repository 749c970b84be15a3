package app.selfupdate;

import com.facebook.composer.publish.api.model.PublishPostParams;
import com.google.common.collect.ImmutableList;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the media of a post that are being saved as shots (service 16878), by the post's session,
 * until the server has made the shots.
 */
public class ShotStore {
    private final Map<String, ImmutableList> pending = new ConcurrentHashMap<>();

    public void saveShots(PublishPostParams params, ImmutableList fbids) {
        // The map rejects null, so a null session id or a null list throws NullPointerException.
        pending.put(params.composerSessionId, fbids);
    }

    public void clearShots(PublishPostParams params) {
        pending.remove(params.composerSessionId);
    }
}
