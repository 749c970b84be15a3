/*
 * Builds publish and edit mutations from post params and a Bundle that maps media keys to uploaded
 * ids. Both paths call mediaIds to put the ids in attachment order, set their variables on a
 * GraphQLParams and wrap it through GraphQlRequests. buildMutation reuses the publish path and
 * unwraps the params into a MutationRequest.
 */
package app.selfupdate;

import android.os.Bundle;

import com.facebook.composer.publish.api.model.EditPostParams;
import com.facebook.composer.publish.api.model.PublishPostParams;
import com.facebook.ipc.media.MediaItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes the publish mutations of posts whose media are uploaded (service 16972): a new post (or a
 * business post) with its media ids in the order of its attachments (and the handle of its file),
 * or the edit of a post. The story comes back at field 4 of the answer, its id at field 497 when
 * there is no story.
 */
public class GraphQlRequestFactory implements MutationRequestFactory {
    public static final String PUBLISH_QUERY_ID = "ComposerStoryCreateMutation";
    public static final String EDIT_QUERY_ID = "ComposerStoryEditMutation";

    /**
     * The media ids in the order of the post's attachments (each id is kept under its media's local
     * id, or its path), then any other.
     */
    private static List<String> mediaIds(List<?> attachments, Bundle fbids) {
        // A LinkedHashSet keeps first-seen order and drops duplicate keys, so two attachments that
        // share a key yield one id.
        Set<String> keys = new LinkedHashSet<>();
        for (Object attachment : attachments) {
            if (attachment instanceof MediaItem) {
                MediaItem item = (MediaItem) attachment;
                // Prefers localId when the bundle holds it, and otherwise uses the path; a key the
                // bundle lacks is skipped below and causes no failure.
                keys.add(fbids.containsKey(item.localId) ? item.localId : item.getPath());
            }
        }
        // Bundle keys not matched to any attachment are appended in keySet order. For example,
        // attachments with keys a and b and a bundle {b:1, a:2, c:3} give the ids 2, 1 and then 3.
        keys.addAll(fbids.keySet());
        List<String> ids = new ArrayList<>();
        for (String key : keys) {
            if (fbids.containsKey(key)) {
                ids.add(fbids.getString(key));
            }
        }
        return ids;
    }

    public GraphQlRequest buildPublishRequest(Integer uploadType, PublishPostParams params, Bundle fbids, String fileHandle) {
        GraphQLParams mutation = new GraphQLParams(PUBLISH_QUERY_ID);
        mutation.setParam("composer_session_id", params.composerSessionId);
        mutation.setParam("actor_id", params.userId);
        // A null publish target sends a null target_id and does not throw.
        mutation.setParam("target_id", params.publishTarget == null ? null : params.publishTarget.targetId);
        mutation.setParam("upload_type", UploadTypeTags.getUploadTypeLoggingTag(uploadType));
        mutation.setParam("media_ids", mediaIds(params.attachments, fbids));
        mutation.setParam("file_handle", fileHandle);
        return GraphQlRequests.create(mutation);
    }

    /** The publish mutation of a business post: the same as a new post's. */
    @Override
    public MutationRequest buildMutation(Integer uploadType, PublishPostParams params, Bundle fbids, String fileHandle) {
        // Casts back the GraphQLParams that buildPublishRequest placed in the request's query.
        return new MutationRequest((GraphQLParams) buildPublishRequest(uploadType, params, fbids, fileHandle).query);
    }

    public GraphQlRequest buildEditRequest(EditPostParams params, Bundle fbids) {
        GraphQLParams mutation = new GraphQLParams(EDIT_QUERY_ID);
        mutation.setParam("story_id", params.storyId);
        mutation.setParam("composer_session_id", params.composerSessionId);
        mutation.setParam("media_ids", mediaIds(params.attachments, fbids));
        return GraphQlRequests.create(mutation);
    }
}
