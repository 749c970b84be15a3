/*
 * Component that draws a column of text rows showing the fields of a DebuggerState for one player.
 * Its state, a VisualDebuggerEventSubscriber and the current DebuggerState, lives in a
 * VisualDebuggerState holder that initState fills. onMount gives the subscriber the player
 * reference and subscribes it, and onUnmount unsubscribes it. A matching event makes the
 * subscriber queue a state update that replaces the DebuggerState, which renderDebugInfo then
 * reads. transferState and makeCopy keep copies from sharing a holder while carrying subscriber
 * and data across.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.litho.ComponentBuilderCBuilderShape2_0S0300000;

import java.util.concurrent.atomic.AtomicReference;

public final class ShowreelNativeVisualDebuggerComponent extends PlayerParams {
    /**
     * Scope wrapper around the locator object for the constructor's context; initState uses it to
     * look up the event dispatcher handed to the subscriber.
     */
    public ScopeState injectionProvider;

    /**
     * Passed to the subscriber on mount, whose onEvent compares its value with
     * DebuggerState.playerKey; it must be set before mount, since onEvent calls get on it.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    public AtomicReference playerReference;

    @com.facebook.litho.annotations.Comparable(type = 14)
    private VisualDebuggerState stateHolder;

    public ShowreelNativeVisualDebuggerComponent(Context context) {
        super("FbShowreelNativeVisualDebuggerComponent");
        this.injectionProvider = new ScopeState(1, ServiceLocator.get(context));
        this.stateHolder = new VisualDebuggerState();
    }

    /**
     * Builds one text row in the debug text colour; all thirteen rows of renderDebugInfo go
     * through here, so a styling change applies to every row.
     */
    private static TextComponent buildDebugRow(AndroidComponentContext c, String text) {
        ComponentBuilderCBuilderShape2_0S0300000 builder = TextComponent.create(c);
        builder.A1u(text);
        builder.A1h(10.0f, 7);
        builder.A1i(ColorResolver.resolve(c.androidContext, ColorToken.DEBUG_TEXT), 2);
        return builder.A1g();
    }

    /**
     * Renders one row per DebuggerState field, in fixed order, on a column with the debug
     * background colour. Requires initState to have run: with no DebuggerState the first field
     * read throws NullPointerException.
     */
    public PlayerParams renderDebugInfo(AndroidComponentContext c) {
        DebuggerState data = this.stateHolder.showreelNativeVisualDebuggerData;

        ColumnBuilder column = ColumnComponent.create(c);
        ((ComponentBuilderBase) column).style(ContainerStyle.DEFAULT);
        ((ComponentBuilderBase) column).backgroundColor(ColorResolver.resolve(c.androidContext, ColorToken.DEBUG_BACKGROUND));
        // Missing text fields print as "null"; the duration, current-time and delta rows below
        // print "-1" instead, e.g. a null videoPlaybackCurrentTime yields
        // "video_playback_current_time: -1".
        String videoId = data.videoId;
        column.child(buildDebugRow(c, StringUtils2.concat("video_id: ", videoId == null ? "null" : videoId)));
        String adId = data.adId;
        column.child(buildDebugRow(c, StringUtils2.concat("ad_id: ", adId == null ? "null" : adId)));
        String templateName = data.templateName;
        column.child(buildDebugRow(c, StringUtils2.concat("template_name: ", templateName == null ? "null" : templateName)));
        String videoPlayerLoadingState = data.videoPlayerLoadingState;
        column.child(buildDebugRow(c, StringUtils2.concat("video_player_loading_state: ", videoPlayerLoadingState == null ? "null" : videoPlayerLoadingState)));
        String showreelNativeLoadingState = data.showreelNativeLoadingState;
        column.child(buildDebugRow(c, StringUtils2.concat("showreel_native_loading_state: ", showreelNativeLoadingState == null ? "null" : showreelNativeLoadingState)));
        String videoPlaybackVideoDuration = data.videoPlaybackVideoDuration;
        column.child(buildDebugRow(c, StringUtils2.concat("video_playback_video_duration: ", videoPlaybackVideoDuration == null ? "-1" : videoPlaybackVideoDuration)));
        String showreelNativeVideoDuration = data.showreelNativeVideoDuration;
        column.child(buildDebugRow(c, StringUtils2.concat("showreel_native_video_duration: ", showreelNativeVideoDuration == null ? "-1" : showreelNativeVideoDuration)));
        String videoPlaybackCurrentTime = data.videoPlaybackCurrentTime;
        column.child(buildDebugRow(c, StringUtils2.concat("video_playback_current_time: ", videoPlaybackCurrentTime == null ? "-1" : videoPlaybackCurrentTime)));
        String showreelNativeVideoCurrentTime = data.showreelNativeVideoCurrentTime;
        column.child(buildDebugRow(c, StringUtils2.concat("showreel_native_video_current_time: ", showreelNativeVideoCurrentTime == null ? "-1" : showreelNativeVideoCurrentTime)));
        String videoTimeDelta = data.videoTimeDelta;
        column.child(buildDebugRow(c, StringUtils2.concat("video_time_delta: ", videoTimeDelta == null ? "-1" : videoTimeDelta)));
        String videoPlayerState = data.videoPlayerState;
        column.child(buildDebugRow(c, StringUtils2.concat("video_player_state: ", videoPlayerState == null ? "null" : videoPlayerState)));
        String showreelNativePlayerState = data.showreelNativePlayerState;
        column.child(buildDebugRow(c, StringUtils2.concat("showreel_native_player_state: ", showreelNativePlayerState == null ? "null" : showreelNativePlayerState)));
        String exceedThresholdCount = data.exceedThresholdCount;
        column.child(buildDebugRow(c, StringUtils2.concat("exceed_threshold_count: ", exceedThresholdCount == null ? "null" : exceedThresholdCount)));
        return column.component;
    }

    @Override
    public boolean canMeasure() {
        return true;
    }

    @Override
    public void initState(AndroidComponentContext c) {
        // Each value is staged in a MutableRef and copied into the holder only when non-null, so a
        // null would leave the holder's field as it was.
        MutableRef subscriberRef = new MutableRefImpl();
        MutableRef data = new MutableRefImpl();
        // The subscriber gets the dispatcher looked up through injectionProvider but is not
        // subscribed until onMount.
        subscriberRef.set(new VisualDebuggerEventSubscriber(c, (ServiceEventDispatcher)
                ServiceLocator.getInstance(0, 10748, this.injectionProvider)));
        data.set(new DebuggerState(""));
        Object subscriber = subscriberRef.value;
        if (subscriber != null) {
            this.stateHolder.eventSubscriber = (VisualDebuggerEventSubscriber) subscriber;
        }
        Object debuggerState = data.value;
        if (debuggerState != null) {
            this.stateHolder.showreelNativeVisualDebuggerData = (DebuggerState) debuggerState;
        }
    }

    @Override
    public void onUnmount(AndroidComponentContext c) {
        VisualDebuggerEventSubscriber subscriber = this.stateHolder.eventSubscriber;
        if (subscriber != null) {
            subscriber.eventBus.unsubscribe(subscriber);
        }
    }

    @Override
    public void onMount(AndroidComponentContext c) {
        AtomicReference player = this.playerReference;
        VisualDebuggerEventSubscriber subscriber = this.stateHolder.eventSubscriber;
        if (subscriber != null) {
            subscriber.playerRef = player;
            subscriber.eventBus.subscribe(subscriber);
        }
    }

    @Override
    public void transferState(StateContainer fromState, StateContainer toState) {
        VisualDebuggerState fromVisualDebuggerState = (VisualDebuggerState) fromState;
        VisualDebuggerState toVisualDebuggerState = (VisualDebuggerState) toState;
        toVisualDebuggerState.eventSubscriber = fromVisualDebuggerState.eventSubscriber;
        toVisualDebuggerState.showreelNativeVisualDebuggerData = fromVisualDebuggerState.showreelNativeVisualDebuggerData;
    }

    @Override
    public PlayerParams makeCopy() {
        ShowreelNativeVisualDebuggerComponent renderCalled = (ShowreelNativeVisualDebuggerComponent) super.makeCopy();
        renderCalled.stateHolder = new VisualDebuggerState();
        return renderCalled;
    }

    @Override
    public StateContainer getStateHolder() {
        return this.stateHolder;
    }

    @Override
    public boolean isPureRender() {
        return true;
    }
}
