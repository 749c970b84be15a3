/*
 * The fbids arrive in a Bundle and the file handle as a String; implementations build the mutation
 * from these and the params.
 */
package app.selfupdate;

import android.os.Bundle;

import com.facebook.composer.publish.api.model.PublishPostParams;

/**
 * Makes the publish mutation of a post whose media are uploaded.
 */
public interface MutationRequestFactory {
    MutationRequest buildMutation(Integer uploadType, PublishPostParams params, Bundle fbids, String fileHandle);
}
