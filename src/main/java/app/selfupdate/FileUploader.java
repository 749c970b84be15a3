/*
 * Turns an upload operation into one blocking file transfer. performUpload takes the file path
 * from the operation's post params. upload() checks the cancel flag and sends the file through a
 * RetryingUploader. answerField waits for the server's JSON reply and takes its fbid. The flag is
 * volatile, so a cancel() from another thread is seen by the next upload; initialize() and
 * prepare() clear it.
 */
package app.selfupdate;

import android.os.Bundle;
import android.util.Pair;

import com.facebook.fbservice.service.OperationResult;
import com.facebook.photos.upload.operation.UploadOperation;
import com.google.common.util.concurrent.SettableFuture;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

/**
 * Uploads whole files to the upload server over the retrying transport (service 33790): the
 * server answers each with the id it gave the file. Uploaded as such, it sends the file a post
 * carries (its composer file data) and answers the file's handle. cancel() stops before the next
 * file.
 */
public class FileUploader {
    protected final Injector injector;
    private volatile boolean cancelled;

    public FileUploader(Injector injector) {
        this.injector = injector;
    }

    public void initialize() {
        cancelled = false;
    }

    public void prepare() {
        initialize();
    }

    public boolean cancel() {
        cancelled = true;
        return true;
    }

    /** Sends the file and answers the id the server gave it. */
    protected String upload(File file) throws Exception {
        if (cancelled) {
            throw new CancellationException("Upload cancelled before " + file.getName());
        }
        UploadTransport transport = new RetryingUploader(UploadClientProvider.getInstance(injector).uploadClient);
        return answerField(callback -> transport.uploadFile(file, callback), "fbid");
    }

    /**
     * Sends one transfer (send hands it the callback) and waits for the server's answer: the named
     * field of the JSON it answers, or the transfer's error.
     */
    static String answerField(Consumer<TransferCallback> send, String field) throws Exception {
        SettableFuture<String> answer = SettableFuture.create();
        send.accept(new TransferCallback() {
            @Override
            public void onMessage(String message) {
                // The first answer completes the future; a later message or error changes nothing,
                // since a SettableFuture can be set only once.
                answer.set(message);
            }

            @Override
            public void onError(Exception error, boolean isFatal) {
                answer.setException(error);
            }
        });
        try {
            // get() blocks the calling thread, with no timeout, until the transport calls back.
            // For the reply {"fbid":"123"} and the field "fbid" this returns "123"; a reply
            // without the field throws JSONException.
            return new JSONObject(answer.get()).getString(field);
        } catch (ExecutionException e) {
            // Rethrows the transport's own exception rather than the ExecutionException wrapper; a
            // cause that is not an Exception keeps the wrapper.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    public OperationResult performUpload(UploadOperation operation) throws Exception {
        String handle = upload(new File(operation.publishPostParams.composerFileData));
        Bundle extras = new Bundle();
        extras.putString("file_handle", handle);
        // The handle goes out twice: as the success result, and in the "file" bundle under
        // file_handle.
        return OperationResult.forSuccess(handle, Pair.create("file", extras));
    }
}
