/*
 * Turns a topic config into endpoint values. bindTopic reads ids, data and flags from numbered
 * TopicConfig keys, updates the shared VoyagerTopicState from an optional player sub-config, and
 * packs the values into a bundle using the keys VoyagerEndpointFragment reads. When the refresh
 * flag is set, the bundle is applied to the fragment registered in VoyagerStateHolder, and its
 * sections surface receives a rebuilt config. A refresh with no registered fragment does nothing
 * beyond the topic state update.
 */
package app.selfupdate;

import android.os.Bundle;

// Launches a Voyager endpoint, or updates the open endpoint fragment in place
public final class VoyagerEndpointHandler extends BaseTopicHandler {
    private ScopeState injector;
    private final TopicConfig config;

    public VoyagerEndpointHandler(Injector injector, TopicConfig topicConfig, TopicInfo topicInfo) {
        super(topicConfig, topicInfo);
        this.injector = new ScopeState(3, injector);
        this.config = topicConfig;
    }

    @Override
    public final void bindTopic(TopicInfo topicInfo) {
        // The endpoint type index defaults to 0 when the config lacks it.
        int endpointType = this.config.getInt(36, 0);
        String topicId = this.config.getString(42);
        String topicTitle = this.config.getString(45);
        String topicData = this.config.getString(48);
        String contentId = this.config.getString(35);
        String contentData = this.config.getString(46);
        String sessionId = this.config.getString(41);
        String entrypointSurface = this.config.getString(38);
        String typeaheadSessionId = this.config.getString(43);
        // Defaults to false, which selects the launch path.
        boolean isRefresh = this.config.getBoolean(49, false);

        this.config.getInt(44, 0);

        TopicConfig playerConfig = this.config.getSubConfig(50);

        // With a player sub-config, the topic state records the built player params and this
        // content id, while topicModel and dataSource keep their earlier values. Without one, all
        // four fields are cleared.
        if (playerConfig != null) {
            PlayerParams playerParams = PlayerParamsFactory.create(playerConfig, topicInfo, new AndroidComponentContext(topicInfo.context));
            VoyagerTopicState topicState = (VoyagerTopicState) ServiceLocator.get(2, 41179, injector);
            topicState.endpointRef = playerParams;
            topicState.currentContentId = contentId;
        } else {
            VoyagerTopicState topicState = (VoyagerTopicState) ServiceLocator.get(2, 41179, injector);
            topicState.endpointRef = null;
            topicState.currentContentId = null;
            topicState.topicModel = null;
            topicState.dataSource = null;
        }

        // Null strings from the config read back as the empty-string default in restoreState and
        // launch, because Bundle.getString with a default also returns the default for a null
        // value.
        Bundle bundle = new Bundle();
        bundle.putInt("ENDPOINT_TYPE", endpointType);
        bundle.putString("TOPIC_ID", topicId);
        bundle.putString("TOPIC_TITLE", topicTitle);
        bundle.putString("TOPIC_DATA", topicData);
        bundle.putString("CONTENT_ID", contentId);
        bundle.putString("CONTENT_DATA", contentData);
        bundle.putString("SESSION_ID", sessionId);
        bundle.putString("ENTRYPOINT_SURFACE", entrypointSurface);
        bundle.putString("TYPEAHEAD_SESSION_ID", typeaheadSessionId);

        if (isRefresh) {
            VoyagerStateHolder stateHolder = (VoyagerStateHolder) ServiceLocator.get(1, 41180, injector);
            VoyagerFragmentRef callbackHolder = stateHolder.callbackHolder;

            if (callbackHolder != null) {
                // restoreState must run first, so that the fragment fields read below already hold
                // the new values.
                VoyagerEndpointFragment.restoreState(callbackHolder.fragment, bundle);
                // The config factory is resolved from the fragment's scope, not from this
                // handler's scope.
                SurfaceConfigFactory configFactory = (SurfaceConfigFactory) ServiceLocator.get(9, 33812, callbackHolder.fragment.injector);
                VoyagerEndpointFragment fragment = callbackHolder.fragment;
                String sessionIdParam = fragment.sessionId;
                String endpointName = fragment.endpointName;
                String topicIdParam = fragment.topicId;
                String topicDataParam = fragment.topicData;
                String contentIdParam = fragment.contentId;
                String contentDataParam = fragment.contentData;
                String entrypointSurfaceParam = fragment.entrypointSurface;
                String typeaheadSessionIdParam = fragment.typeaheadSessionId;

                callbackHolder.fragment.sectionsController.updateConfig("voyager_endpoint_surface_config_update", configFactory.createConfig(sessionIdParam, endpointName, topicIdParam, topicDataParam, contentIdParam, contentDataParam, entrypointSurfaceParam, typeaheadSessionIdParam));
            }
        } else {
            // This path is taken only when the refresh flag is false. A refresh never opens a new
            // endpoint.
            VoyagerEndpointLauncher endpointLauncher = (VoyagerEndpointLauncher) ServiceLocator.get(0, 41178, injector);
            endpointLauncher.launch(bundle);
        }
    }
}
