/*
 * Video player plugin that shows a two-tab living room panel and keeps it in step with bind state.
 * When the room is active, onBind attaches the container and opens a GraphQL subscription for the
 * current video; otherwise it tears everything down through resetState. The tab click listeners
 * and LiveSubscriptionCallback change viewMode, liveCount and unreadCount, then call the static
 * update helpers, which rebuild tab labels through buildTabLabel according to the BadgeConfig
 * mode. Layout, state and tab changes are reported on the event bus, on performance marker
 * 14549011 and in a sampled analytics event.
 */
package app.selfupdate;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape;
import com.facebook.graphql.calls.GQLCallInputShape;
import com.facebook.graphql.subscriptions.core.GraphQLSubscriptionConnectorImpl;
import com.facebook.graphservice.modelutil.GSTModelShape;
import com.facebook.quicklog.QuickPerformanceLogger;

public final class LivingRoomPlugin extends PluginBase {
    public final LayoutContainer container;
    /**
     * Raw model taken from the bind params; it stays null until a live-UI bind supplies it.
     */
    public Object livingRoomData;

    /**
     * Read from the model on bind; while it is null, both analytics events are skipped.
     */
    private String livingRoomId;

    /**
     * Null until a tab click or bind sets it; conversationType must not receive it while it is
     * null.
     */
    public Integer viewMode;
    public final TabTextView tabLive;
    public final TabTextView tabReplay;
    /**
     * True only between an active onBind and resetState; while it is true, the layout listener is
     * registered on the container.
     */
    public boolean attached;
    public Integer liveCount;
    public Integer unreadCount;
    /**
     * Either "COUNT" or "INDICATOR_DOT", or null when BadgeConfig enables neither mode; it is
     * fixed at construction.
     */
    public String badgeType;
    public ScopeState injector;
    public final View.OnLayoutChangeListener layoutListener;

    public LivingRoomPlugin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.layoutListener = new LivingRoomLayoutListener(this);
        this.liveCount = 0;
        this.unreadCount = 0;

        this.injector = new ScopeState(8, ServiceLocator.get(getContext()));

        // Must run before the findChildView calls below, which look up views inside this layout.
        inflateLayout(2132410851);

        this.container = (LayoutContainer) ((LayoutHostBase) this).findChildView(2131366159);
        this.tabLive = (TabTextView) ((LayoutHostBase) this).findChildView(2131366153);
        this.tabReplay = (TabTextView) ((LayoutHostBase) this).findChildView(2131366160);

        TypedValue typedValue = new TypedValue();
        // Resolves a theme attribute to a color resource id, which is then used for both tab
        // texts.
        context.getTheme().resolveAttribute(2130970136, typedValue, true);
        int colorResId = typedValue.resourceId;

        this.tabLive.setTextColor(getResources().getColor(colorResId));
        this.tabReplay.setTextColor(getResources().getColor(colorResId));

        this.tabLive.setSelected(false);
        // The replay tab starts out selected.
        this.tabReplay.setSelected(true);

        this.tabLive.setOnClickListener(new LiveTabClickListener(this));
        this.tabReplay.setOnClickListener(new ReplayTabClickListener(this));


        // Count mode wins when both modes report true.
        if (((BadgeConfig) ServiceLocator.getService(4, 26721, this.injector)).isCountMode()
                || ((BadgeConfig) ServiceLocator.getService(4, 26721, this.injector)).isIndicatorMode()) {
            this.badgeType = ((BadgeConfig) ServiceLocator.getService(4, 26721, this.injector)).isCountMode()
                    ? "COUNT" : "INDICATOR_DOT";
        }

        // Initial labels carry no badge, because the flag passed is false.
        updateLiveTab(this, false, this.liveCount);
        updateReplayTab(this, false, this.unreadCount);
    }

    /**
     * When isSelected is true, appends a space and a dot and colors only the dot with the accent
     * color; start skips the space. For example, a prefix measuring 4 gives a span from 5 to 6.
     * When isSelected is false, the prefix is returned without styling.
     */
    private static SpannableString buildLabel(Context context, CharSequence prefix, boolean isSelected) {
        SpannableString spannable = new SpannableString(isSelected ? (prefix + " \u25cf") : prefix);
        if (isSelected) {
            int color = ThemeResolver.resolveColor(context, ThemeColor.ACCENT);
            int start = TextLength.measure(prefix.toString()) + 1;
            int end = start + 1;
            spannable.setSpan(new ForegroundColorSpan(color), start, end, 33);
        }
        return spannable;
    }

    /**
     * Label text comes from TextTransformer applied to the resource string and the tab view. Count
     * mode appends the number as a colored rounded badge, indicator mode may add the dot from
     * buildLabel, and with neither mode the plain text is returned.
     */
    private SpannableString buildTabLabel(TabTextView prefix, String action, boolean isSelected, int labelRes) {
        if (((BadgeConfig) ServiceLocator.getService(4, 26721, this.injector)).isCountMode()) {
            Context context = getContext();
            CharSequence pair = ((TextTransformer) ServiceLocator.getService(2, 41480, this.injector)).getTransformation(action, prefix);
            String countStr = Integer.toString(labelRes);
            // Counts above 99 are shown as "+99": 42 stays "42", while 150 becomes "+99".
            if (labelRes > 99) {
                countStr = "+99";
            }
            // Without the flag only the transformed text is used, so the count is computed but not
            // shown.
            SpannableString spannable = new SpannableString(isSelected ? (pair + " " + countStr) : pair);
            // start skips the separating space and end adds the count's length, so both spans
            // cover just the count. For example, text measuring 6 with "+99" gives a span from 7
            // to 10.
            int start = TextLength.measure(pair.toString()) + 1;
            int end = TextLength.measure(pair.toString()) + TextLength.measure(countStr) + 1;
            if (isSelected) {
                spannable.setSpan(new ForegroundColorSpan(ThemeResolver.resolveColor(context, ThemeColor.ACCENT)), start, end, 33);
                spannable.setSpan(new RoundedBadgeSpan(15, 10, ThemeResolver.resolveColor(context, ThemeColor.BADGE_START), ThemeResolver.resolveColor(context, ThemeColor.BADGE_END)), start, end, 33);
            }
            return spannable;
        } else if (((BadgeConfig) ServiceLocator.getService(4, 26721, this.injector)).isIndicatorMode()) {
            return buildLabel(getContext(), ((TextTransformer) ServiceLocator.getService(2, 41480, this.injector)).getTransformation(action, prefix), isSelected);
        } else {
            // With neither mode enabled, the dot is never drawn, whatever the flag says.
            return buildLabel(getContext(), ((TextTransformer) ServiceLocator.getService(2, 41480, this.injector)).getTransformation(action, prefix), false);
        }
    }

    private void resetState() {
        // The listener is registered only while attached, so its removal is guarded the same way.
        if (this.attached) {
            this.container.removeOnLayoutChangeListener(this.layoutListener);
        }
        ((SubscriptionManager) ServiceLocator.getService(5, 41417, this.injector)).cancel();
        // Cleared before postLayoutMetrics so the event reports the panel as detached.
        this.attached = false;
        this.container.setVisibility(8);
        postLayoutMetrics(this);
        ((QuickPerformanceLogger) ServiceLocator.getService(6, 41705, this.injector)).markerEnd(14549011, (short) 2);
    }

    /**
     * Sets viewMode to REPLAY, selects the replay tab and refreshes its label without a badge.
     */
    public static void selectLiveTab(LivingRoomPlugin plugin) {
        plugin.viewMode = (AbrState.REPLAY);
        plugin.tabLive.setSelected(false);
        plugin.tabReplay.setSelected(true);
        updateReplayTab(plugin, false, plugin.unreadCount);
    }

    /**
     * Sends only when the event is sampled and livingRoomId is set, attaching the badge type.
     */
    public static void logUnreadBadgeShown(LivingRoomPlugin plugin) {
        USLEBaseShape logger = USLEBaseShape.create((AnalyticsLogger5) ServiceLocator.getService(0, 34199,
                plugin.injector), 40);
        if (((SamplingLogger) logger).isSampled() && plugin.livingRoomId != null) {
            logger = logger.setString("SHOW_UNREAD_BADGE", 223).setString(plugin.livingRoomId, 534);
            logger.setString(plugin.badgeType, 36);
            logger.setBoolean(true, 4);
            ((SamplingLogger) logger).log();
        }
    }

    /**
     * Posts the attached flag together with the container's current height.
     */
    public static void postLayoutMetrics(LivingRoomPlugin plugin) {
        ((EventBus) ServiceLocator.getService(1, 8944, plugin.injector)).post(new LayoutMetricsEvent(plugin.attached, plugin.container.getHeight()));
    }

    /**
     * Opens the update subscription for the player's current video; without a player or video id,
     * nothing is subscribed. The handle goes into subscriptionManager.subscription, separate from
     * replySubscription, and a SubscriptionException leaves it unchanged.
     */
    public static void subscribeToUpdates(LivingRoomPlugin plugin) {
        VideoPluginBase videoBase = (VideoPluginBase) plugin;
        RichVideoPlayer player = videoBase.player;
        if (player != null && player.getVideoId() != null) {
            String videoId = player.getVideoId();
            SubscriptionManager subscriptionManager = (SubscriptionManager) ServiceLocator.getService(5, 41417, plugin.injector);
            LivingRoomSubscriptionHandler handler = new LivingRoomSubscriptionHandler(plugin);
            GQLCallInputShape input = new GQLCallInputShape(17);
            input.setString(videoId, 2);
            GraphQLSubscriptionParams params = new GraphQLSubscriptionParams();
            ((GraphQLParams) params).put("input", input);
            try {
                subscriptionManager.subscription = ((GraphQLSubscriptionConnectorImpl) ServiceLocator.getService(0, 33991, subscriptionManager.injector)).subscribe(params, new LivingRoomSubscriptionCallback(handler));
            } catch (SubscriptionException e) {
            }
        }
    }

    /**
     * Ends the running marker and starts a new one tagged with the current tab, so each marker
     * covers time spent on one tab.
     */
    public static void logTabSwitch(LivingRoomPlugin plugin, boolean hadUnread) {
        ((QuickPerformanceLogger) ServiceLocator.getService(6, 41705, plugin.injector)).markerEnd(14549011, (short) 2);
        ((QuickPerformanceLogger) ServiceLocator.getService(6, 41705, plugin.injector)).markerStart(14549011, "conversation_type", conversationType(plugin.viewMode));
        AnalyticsLogger5 logger = (AnalyticsLogger5) ServiceLocator.getService(0, 34199, plugin.injector);
        USLEBaseShape event = USLEBaseShape.create(logger, 40);
        if (((SamplingLogger) event).isSampled() && plugin.livingRoomId != null) {
            // countMode becomes 1 when either badge mode is on and 0 otherwise, so the unread flag
            // is logged true only with a badge; for example, hadUnread true with neither mode logs
            // false.
            int countMode = 0;
            if (!((BadgeConfig) ServiceLocator.getService(4, 26721, plugin.injector)).isIndicatorMode()) {
                countMode = (((BadgeConfig) ServiceLocator.getService(4, 26721, plugin.injector)).isCountMode() ? 1 : 0);
            } else {
                countMode = 1;
            }
            event = event.setString("SWITCH_TAB", 223).setString(plugin.livingRoomId, 534);
            event.setString(plugin.badgeType, 36);
            ((SamplingLogger) event).addExtra("tabSelected", conversationType(plugin.viewMode));
            event.setBoolean(hadUnread && countMode != 0, 4);
            ((SamplingLogger) event).log();
        }
    }

    /**
     * Callers pass the count to show; the boolean decides whether buildTabLabel adds the badge or
     * dot.
     */
    public static void updateLiveTab(LivingRoomPlugin plugin, boolean hasUnread, int liveCount) {
        String label = plugin.getResources().getString(2131893018);
        SpannableString spannable = plugin.buildTabLabel(plugin.tabLive, label, hasUnread, liveCount);
        plugin.tabLive.setText(spannable);
    }

    public static void updateReplayTab(LivingRoomPlugin plugin, boolean isSelected, int unreadCount) {
        String label = plugin.getResources().getString(2131893020);
        SpannableString spannable = plugin.buildTabLabel(plugin.tabReplay, label, isSelected, unreadCount);
        plugin.tabReplay.setText(spannable);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        resetState();
    }

    /**
     * All work happens only on binds with the live UI flag; other binds run only the base class
     * logic.
     */
    @Override
    public final void onBind(RichVideoPlayerParams params, boolean useLiveUi) {
        super.onBind(params, useLiveUi);
        if (useLiveUi) {
            Object data = params.getParam("LivingRoomKey");
            this.livingRoomData = data;
            // The room id is refreshed only when data is present, so a null param keeps the
            // previous id.
            if (data != null) {
                this.livingRoomId = GSTModelShape.readString((StoryNode) data, 33);
            }
            // An active room attaches the panel; an inactive one goes through resetState.
            if (LivingRoomVisibility.isActive(params.settings.getOrigin(), params.flag)) {
                this.attached = true;
                this.container.setVisibility(0);
                this.container.addOnLayoutChangeListener(this.layoutListener);
                postLayoutMetrics(this);
                // A bind while on the live tab puts the panel back on the replay tab and announces
                // REPLAY on the bus.
                if (this.viewMode == AbrState.LIVE) {
                    selectLiveTab(this);
                    updateLiveTab(this, false, this.liveCount);
                    updateReplayTab(this, false, this.unreadCount);
                    ((EventBus) ServiceLocator.getService(1, 8944, this.injector)).post(new LivingRoomStateEvent(AbrState.REPLAY, true));
                }
                // After subscribing, the marker is restarted; the first bind has viewMode null and
                // uses LIVING_ROOM_INITIAL, because conversationType can't take null.
                subscribeToUpdates(this);
                ((QuickPerformanceLogger) ServiceLocator.getService(6, 41705, this.injector)).markerEnd(14549011, (short) 2);
                ((QuickPerformanceLogger) ServiceLocator.getService(6, 41705, this.injector)).markerStart(14549011, "conversation_type", this.viewMode == null ? "LIVING_ROOM_INITIAL" : conversationType(this.viewMode));
            } else {
                resetState();
                // The inactive-state event is posted only if a tab mode was ever set, so a room
                // that never had a mode posts nothing.
                if (this.viewMode != null) {
                    ((EventBus) ServiceLocator.getService(1, 8944, this.injector)).post(new LivingRoomStateEvent(AbrState.REPLAY, false));
                }
            }
        }
    }

    /**
     * Unboxes mode, so a null value throws. A value of 1 maps to "LIVE" (1 - 1 is 0), and any
     * other value maps to the constant string.
     */
    private static String conversationType(Integer mode) {
        return 1 - mode != 0 ? ConstantsHolder.$const$string(42) : "LIVE";
    }

    @Override
    public final String getPluginName() {
        return "LivingRoomConversationPlugin";
    }
}
