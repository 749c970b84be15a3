/*
 * Handles retry callbacks for one VoyagerEndpointFragment and is installed in its onViewCreated.
 * onRetryTopic only logs the retry with the fragment's session id, endpoint name and topic id, and
 * makes no SectionsController call.
 */
package app.selfupdate;

import com.facebook.search.voyager.fragment.RetryCallback;

public final class VoyagerRetryListener implements RetryCallback {
    public final VoyagerEndpointFragment fragment;

    public VoyagerRetryListener(VoyagerEndpointFragment endpointFragment) {
        this.fragment = endpointFragment;
    }

    @Override
    public final void onRetryTopic() {
        RetryLogger retryLogger = (RetryLogger) ServiceLocator.get(4, 41182, this.fragment.injector);
        VoyagerEndpointFragment endpointFragment = this.fragment;
        String finalUserSession = endpointFragment.sessionId;
        String finalQueryType = endpointFragment.endpointName;
        String text = endpointFragment.topicId;
        retryLogger.logRetry(finalUserSession, finalQueryType, text);
    }
}
