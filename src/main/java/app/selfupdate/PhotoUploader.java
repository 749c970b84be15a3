/*
 * performUpload walks the operation's media items in order, uploads each photo's file through the
 * inherited upload(), and gathers the returned ids into one bundle keyed per photo; executeUpload
 * is a plain entry point to the same work.
 */
package app.selfupdate;

import android.os.Bundle;
import android.util.Pair;

import com.facebook.fbservice.service.OperationResult;
import com.facebook.ipc.media.MediaItem;
import com.facebook.photos.upload.operation.UploadOperation;

import java.io.File;

/**
 * Uploads the photos of an upload operation one after another (service 40985) and answers their
 * server ids in the "fbids" bundle, by each photo's local id (its path when it has none).
 */
public class PhotoUploader extends FileUploader {
    public PhotoUploader(Injector injector) {
        super(injector);
    }

    @Override
    public OperationResult performUpload(UploadOperation operation) throws Exception {
        Bundle fbids = new Bundle();
        for (MediaItem item : operation.mediaItems) {
            if (item.getMediaType() == AbrState.PHOTO) {
                // The upload answers the server id as text; text that is not a whole number makes
                // parseLong throw, and the exception leaves performUpload with no result for the
                // photos already sent.
                long fbid = Long.parseLong(upload(new File(item.getPath())));
                fbids.putLong(item.localId != null ? item.localId : item.getPath(), fbid);
            }
        }
        // The success string counts distinct keys, not photos: three items of which two are photos
        // give "2", and two photos sharing a local id give "1", since the second putLong replaces
        // the first.
        return OperationResult.forSuccess(Integer.toString(fbids.size()), Pair.create("fbids", fbids));
    }

    public OperationResult executeUpload(UploadOperation operation) throws Exception {
        return performUpload(operation);
    }
}
