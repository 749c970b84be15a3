/*
 * Creates VoyagerEndpointProps from eight strings. Each value is assigned and its bit set in the
 * builder's flag set, a surface logger from id 10498 is attached as tracker, and checkRequired
 * then gets the count 8 with the flags before the props are returned. The context is taken from
 * the injector once, at construction.
 */
package app.selfupdate;

import android.content.Context;

import java.util.BitSet;

/**
 * Builds the props of a Voyager endpoint surface (service 33812) from its eight values, with the
 * surface logger of its context, as the endpoint fragment does when it opens.
 */
public final class SurfaceConfigFactory {
    private final Context context;
    private final Injector injector;

    public SurfaceConfigFactory(Injector injector) {
        this.injector = injector;
        this.context = ContextProvider.get(injector);
    }

    public VoyagerEndpointProps createConfig(String sessionId, String endpointType, String topicId, String topicData,
            String contentId, String contentData, String entrypointSurface, String typeaheadSessionId) {
        VoyagerEndpointPropsBuilder builder = VoyagerEndpointProps.newBuilder(new PropsContext(context));
        VoyagerEndpointProps props = builder.props;
        BitSet flags = builder.setFlags;
        props.sessionId = sessionId;
        // Each field pairs with a fixed bit index; together the eight assignments set bits 0
        // through 7, matching the count passed to checkRequired.
        flags.set(4);
        props.endpointType = endpointType;
        flags.set(2);
        props.topicId = topicId;
        flags.set(6);
        props.topicData = topicData;
        flags.set(5);
        props.contentId = contentId;
        flags.set(1);
        props.contentData = contentData;
        flags.set(0);
        props.entrypointSurface = entrypointSurface;
        flags.set(3);
        props.typeaheadSessionId = typeaheadSessionId;
        flags.set(7);
        ((BaseBuilder) builder).setTracker(((VoyagerLoggerFactory) ServiceLocator.lookup(-1, 10498, injector)).create(context));
        BaseBuilder.checkRequired(8, flags, builder.keys);
        return props;
    }
}
