/*
 * Adapts upload callbacks to a VideoUploader: success JSON fills its session ids, failures and
 * errors go to handleError, and progress becomes chunk percent events.
 */
package app.selfupdate;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadCallbackAdapter implements ProgressSink {
  public final VideoUploader uploader;

  public UploadCallbackAdapter(VideoUploader uploader) {
    this.uploader = uploader;
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onSuccess(
    Object response
  ) {
    ResponseWrapper wrapper = (ResponseWrapper) response;
    try {
      // The body is the wrapped request's content; a missing key or malformed JSON throws
      // JSONException, which is passed to handleError.
      JSONObject json = new JSONObject(
        wrapper.response.request.content
      );
      // upload_session_id arrives as a string and is parsed to a long; a non-numeric value throws
      // NumberFormatException, which this catch does not take.
      this.uploader.session.sessionId = Long.parseLong(
        json.getString("upload_session_id")
      );
      this.uploader.session.mediaIdString = json.getString("video_id");
      this.uploader.session.sessionIdString =
        this.uploader.session.mediaIdString;
      this.uploader.session.isAborted = true;
    } catch (JSONException err) {
      VideoUploader.handleError(this.uploader, err);
    }
  }

  @Override
  public final void onFailure(
    Object error
  ) {
    VideoUploader.handleError(
      this.uploader,
      (Exception) error
    );
  }

  @Override
  public final void onError(
    Object error
  ) {
    VideoUploader.handleError(
      this.uploader,
      (Exception) error
    );
  }

  @Override
  public final void onProgress(float progress) {
    UploadProgressTracker tracker = this.uploader.session.videoSource;
    if (tracker != null) {
      // Fraction becomes a percent, truncated unless useFloatPercent is set: 0.257 gives 25.7,
      // posted as 25; nothing is posted without a tracker or once cancelled.
      float percent = progress * 100.0F;
      if (!tracker.cancellation.cancelled) {
        ((EventBus) tracker.progressBus).post(new UploadProgressEvent(
          tracker.uploadOperation,
          AbrState.CHUNK,
          !tracker.useFloatPercent ? (int) percent : percent
        ));
      }
    }
  }
}
