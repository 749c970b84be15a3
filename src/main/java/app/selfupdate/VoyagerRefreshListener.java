/*
 * Handles refresh callbacks for one VoyagerEndpointFragment and is installed in its onViewCreated.
 * It logs the refresh with the fragment's session id, endpoint name and topic id, then asks the
 * fragment's SectionsController to refresh. The fields are read at call time, so values from a
 * later restoreState are used.
 */
package app.selfupdate;

import com.facebook.search.voyager.fragment.RefreshCallback;

public final class VoyagerRefreshListener implements RefreshCallback {
    public final VoyagerEndpointFragment fragment;

    public VoyagerRefreshListener(VoyagerEndpointFragment endpointFragment) {
        this.fragment = endpointFragment;
    }

    @Override
    public final void onRefresh() {
        ContentLogger contentLogger = (ContentLogger) ServiceLocator.get(1, 41185, this.fragment.injector);
        VoyagerEndpointFragment endpointFragment = this.fragment;
        String sessionId = endpointFragment.sessionId;
        String endpointType = endpointFragment.endpointName;
        String topicId = endpointFragment.topicId;
        contentLogger.logRefresh(sessionId, endpointType, topicId);
        this.fragment.sectionsController.refresh();
    }
}
