/*
 * Reveals the mobile-data checkbox when the device query returns something; failures are ignored.
 */
package app.selfupdate;

import android.view.View;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Answer of the device query sent by the download prompt: when the device is known, the prompt
 * offers the "update over mobile data" choice.
 */
public final class SocialFetchCallback implements FutureCallback<Object> {
    private final DownloadPromptFragment fragment;

    public SocialFetchCallback(DownloadPromptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        // A null result leaves the checkbox as it was.
        if (result != null) {
            // Posting through the fragment's handler runs the view change on that handler's thread
            // rather than on the callback's thread.
            this.fragment.handler.post(() -> this.fragment.mobileDataCheckBox.setVisibility(View.VISIBLE));
        }
    }

    @Override
    public final void onFailure(Throwable t) {
    }
}
