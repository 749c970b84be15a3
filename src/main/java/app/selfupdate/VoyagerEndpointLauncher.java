/*
 * Starts the activity that hosts the Voyager endpoint fragment. launch builds an intent for the
 * component supplied by componentProvider, adds a target_fragment extra, and copies the bundle
 * into the extras. It also builds VoyagerEndpointProps from the same keys VoyagerEndpointFragment
 * reads and passes them with the intent to FragmentLauncher, then starts the activity. With a null
 * bundle the intent is started with only the target_fragment extra and no props.
 */
package app.selfupdate;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.base.activity.FragmentChromeActivity;
import com.facebook.inject.ContextScoped;

import java.util.BitSet;

/**
 * Launches a Voyager endpoint fragment, passing the bundle's values on as endpoint props.
 */
@ContextScoped
public final class VoyagerEndpointLauncher {
    public static InjectionState injectionState;
    public ScopeState injector;
    @FragmentChromeActivity
    private final LazyProvider componentProvider;
    public final Context context;
    /**
     * Also used by VoyagerEndpointDispatcher to fill SESSION_ID.
     */
    public final SessionIdProvider sessionIdProvider;

    public VoyagerEndpointLauncher(Injector injector) {
        this.injector = new ScopeState(1, injector);
        this.context = ContextProvider.get(injector);
        this.sessionIdProvider = SessionIdProvider.get(injector);
        this.componentProvider = ComponentProviderFactory.get(injector);
    }

    public final void launch(Bundle bundle) {
        Intent intent = new Intent().setComponent((ComponentName) componentProvider.get()).putExtra("target_fragment", 633);
        if (bundle != null) {
            intent.putExtras(bundle);
            VoyagerEndpointPropsBuilder builder = VoyagerEndpointProps.newBuilder(new PropsContext(context));
            // The session id prop comes from the provider at launch time, not from the bundle's
            // SESSION_ID.
            String sessionId = sessionIdProvider.getSessionId();
            builder.props.sessionId = sessionId;
            BitSet bitSet = builder.setFlags;
            // Bit numbers match VoyagerEndpointFragment.onCreate: contentData 0, contentId 1,
            // endpointType 2, entrypointSurface 3, sessionId 4, topicData 5, topicId 6,
            // typeaheadSessionId 7.
            bitSet.set(4);
            // A missing ENDPOINT_TYPE selects NAMES[0]. An index outside NAMES throws before any
            // activity is started.
            String endpointType = VoyagerEndpointTypes.NAMES[bundle.getInt("ENDPOINT_TYPE", 0)];
            builder.props.endpointType = endpointType;
            BitSet bitSet2 = builder.setFlags;
            bitSet2.set(2);
            String topicId = bundle.getString("TOPIC_ID", "");
            builder.props.topicId = topicId;
            BitSet bitSet3 = builder.setFlags;
            bitSet3.set(6);
            String topicData = bundle.getString("TOPIC_DATA", "");
            builder.props.topicData = topicData;
            BitSet bitSet4 = builder.setFlags;
            bitSet4.set(5);
            String contentId = bundle.getString("CONTENT_ID", "");
            builder.props.contentId = contentId;
            BitSet bitSet5 = builder.setFlags;
            bitSet5.set(1);
            String contentData = bundle.getString("CONTENT_DATA", "");
            builder.props.contentData = contentData;
            BitSet bitSet6 = builder.setFlags;
            bitSet6.set(0);
            String entrypointSurface = bundle.getString("ENTRYPOINT_SURFACE", "");
            builder.props.entrypointSurface = entrypointSurface;
            BitSet bitSet7 = builder.setFlags;
            bitSet7.set(3);
            String typeaheadSessionId = bundle.getString("TYPEAHEAD_SESSION_ID", "");
            builder.props.typeaheadSessionId = typeaheadSessionId;
            BitSet bitSet8 = builder.setFlags;
            bitSet8.set(7);
            ((BaseBuilder) builder).setTracker(((VoyagerLoggerFactory) ServiceLocator.get(0, 10498, injector)).create(this.context));
            BitSet bitSet9 = builder.setFlags;
            String[] strArr = builder.keys;
            // Runs only after all eight bits are set.
            BaseBuilder.checkRequired(8, bitSet9, strArr);
            VoyagerEndpointProps build = builder.props;
            // FragmentLauncher receives the props and the intent before startActivity runs on that
            // same intent.
            FragmentLauncher.launch(this.context, build, intent);
        }
        ((ActivityLauncher) AppContext.get().getActivityLauncher()).startActivity(intent, this.context);
    }
}
