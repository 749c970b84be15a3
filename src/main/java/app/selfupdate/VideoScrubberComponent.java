/*
 * Displays a video scrubber as a hosted view inflated from one layout. bindView wires that view to
 * a renderer, a player view loading the video URL, a thumbnail, text, touch and click handlers,
 * and a binding that connects the seek bar to playback. Props arrive as public fields set by the
 * parent component. The only state is the measuring view: createMeasureHelper creates it,
 * transferState carries it forward, and measure uses it. unbindView undoes the wiring by clearing
 * seek bar markers, unsubscribing and releasing the player, and removing listeners and text.
 */
package app.selfupdate;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.litho.annotations.Comparable;
import com.facebook.prefs.shared.FbSharedPreferences;

import java.util.List;

public final class VideoScrubberComponent extends PlayerParams {

    @Comparable(type = 3)
    public int startPosition;

    @Comparable(type = 3)
    public int duration;

    /**
     * Context of the component that built this scrubber. It is passed to ScrubberRunnable and
     * compared with equals in isDeepEqual.
     */
    @Comparable(type = 13)
    public AndroidComponentContext componentContext;

    @Comparable(type = 3)
    public boolean muted;

    @Comparable(type = 3)
    public boolean controlsEnabled;

    @Comparable(type = 13)
    public String label;

    @Comparable(type = 3)
    public boolean fullscreen;

    @Comparable(type = 13)
    public String thumbnailUrl;

    @Comparable(type = 13)
    public String subtitle;

    @Comparable(type = 13)
    public String title;

    @Comparable(type = 13)
    public String videoUrl;

    /**
     * Scrubber height in pixels. measure adds it to the helper's measured height, and bindView
     * uses it in the layout params shared by three views.
     */
    @Comparable(type = 3)
    public int height;

    @Comparable(type = 3)
    public int width;

    /**
     * Built in the constructor; bindView resolves its four services through it, so it must exist
     * before binding.
     */
    public ScopeState scopeState;

    /**
     * createStateContainer returns this same instance, and isDeepEqual reads its measuring view.
     */
    @Comparable(type = 14)
    private ScrubberState state;

    public VideoScrubberComponent(final Context context) {
        super("VideoScrubber");
        // Services used in bindView come from the locator tied to the context passed here.
        final ServiceLocator locator = ServiceLocator.get(context);
        this.scopeState = new ScopeState(5, locator);
        this.state = new ScrubberState();
    }

    @Override
    public final void bindView(final AndroidComponentContext componentContext, final Object o) {
        final ComponentView componentView = (ComponentView) o;
        final int startPosition = this.startPosition;
        final int duration = this.duration;
        final String videoUrl = this.videoUrl;
        final String thumbnailUrl = this.thumbnailUrl;
        final AndroidComponentContext scrubberContext = this.componentContext;
        final String subtitle = this.subtitle;
        final String title = this.title;
        final String label = this.label;
        final boolean muted = this.muted;
        final boolean controlsEnabled = this.controlsEnabled;
        final boolean fullscreen = this.fullscreen;
        final int height = this.height;
        final int width = this.width;
        final ScopeState scopeState = this.scopeState;
        // Each of the four dependencies is fetched through scopeState by an index and an id, and
        // each cast must match what the locator holds under that pair.
        final Hpp dependencies = (Hpp) ServiceLocator.getService(2, 41769, scopeState);
        final APAProviderShape0S0000000 adapterProvider = (APAProviderShape0S0000000) ServiceLocator.getService(3, 25836, scopeState);
        final FbSharedPreferences preferences = (FbSharedPreferences) ServiceLocator.getService(0, 34166, scopeState);
        final ConfigHolder configHolder = (ConfigHolder) ServiceLocator.getService(1, 24988, scopeState);
        // With no video URL nothing is wired, so the view keeps only what inflateView produced.
        if (videoUrl != null) {
            // The int duration is widened once here and passed as both duration arguments to
            // ScrubberBinding and to ScrubberRunnable.
            final long totalDuration = duration;
            // Each lookup id must exist in the layout that inflateView inflates, because the
            // results are used straight away.
            final ScrubberSeekBar scrubberSeekBar = (ScrubberSeekBar) componentView.findViewById(2131370097);
            final PlayerView playerView = (PlayerView) componentView.findViewById(2131370382);
            final TouchableView touchableView = (TouchableView) componentView.findViewById(2131366603);
            final TouchableView touchableView2 = (TouchableView) componentView.findViewById(2131363430);
            final IconView iconView = (IconView) componentView.findViewById(2131363433);
            final ComponentView componentView2 = (ComponentView) componentView.findViewById(2131370335);
            final LinearLayout linearLayout = (LinearLayout) componentView.findViewById(2131363431);
            final InstructionTextView titleView = (InstructionTextView) componentView.findViewById(2131366310);
            final InstructionTextView subtitleView = (InstructionTextView) componentView.findViewById(2131370414);
            final TextLabelView labelView = (TextLabelView) componentView.findViewById(2131370177);
            final ViewGroup viewGroup = (ViewGroup) componentView.findViewById(2131370415);
            final ImageView imageView = (ImageView) componentView.findViewById(2131370418);
            scrubberSeekBar.attached = true;
            // The label text comes from a string resource, not from the label prop; the label prop
            // goes to ScrubberBinding instead.
            labelView.setText(componentContext.context.getResources().getString(2131893987));
            subtitleView.setText(subtitle);
            titleView.setText(title);
            // Both flags are inverted: controlsEnabled false and muted true give the arguments
            // true and false.
            final ScrubberController scrubberController = new ScrubberController(!controlsEnabled, !muted);
            final ImageRequestBuilder imageRequest = ImageRequestBuilder.of(Uri.parse(thumbnailUrl));
            // The image request is tagged with the configured source value before the thumbnail is
            // loaded into the icon view.
            imageRequest.sourceTag = configHolder.value;
            iconView.setImage(imageRequest.build(), CallerContext.A0A("VideoScrubberSpec"));
            // One LayoutParams of the prop width and height is shared by three views, so all three
            // get the same size.
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            componentView2.setLayoutParams(layoutParams);
            linearLayout.setLayoutParams(layoutParams);
            viewGroup.setLayoutParams(layoutParams);
            // A single touch handler serves both the second touchable view and the label, so a tap
            // on either runs the same code.
            final ScrubberTouchHandler scrubberTouchHandler = new ScrubberTouchHandler(scrubberController, touchableView2, iconView, linearLayout);
            viewGroup.setOnTouchListener(new ScrubberDragListener(preferences, viewGroup, linearLayout, muted));
            touchableView.setOnClickListener(new ScrubberClickListener(scrubberController, touchableView, playerView));
            touchableView2.setOnClickListener(scrubberTouchHandler);
            labelView.setOnClickListener(scrubberTouchHandler);
            // The no-op error handler and listener go to the renderer factory and the video
            // loader, so their errors and events are discarded.
            final NoOpErrorHandler errorHandler = new NoOpErrorHandler();
            final CallbackHolder callbackHolder = new CallbackHolder(errorHandler);
            callbackHolder.listener = new NoOpListener();
            // The factory gets a thread count of zero. Its listener is set before createRenderer
            // reads it.
            final RendererFactory rendererFactory = dependencies.rendererFactoryProvider.create(dependencies.executorService, dependencies.glConfig, 0, callbackHolder.errorHandler);
            rendererFactory.listener = callbackHolder.listener;
            final Renderer renderer = rendererFactory.createRenderer();
            new PlayerSetup(dependencies.playerSetupProvider);
            // Loading starts right away from the parsed video URL, using the new renderer and the
            // player view.
            new VideoSourceLoader(dependencies.context, renderer, playerView, dependencies.executorHolder, callbackHolder.listener, false, 0, 0).load(Uri.parse(videoUrl));
            final ThumbnailView thumbnailView = (ThumbnailView) componentView.findViewById(2131370104);
            final InstructionTextView instructionTextView = (InstructionTextView) componentView.findViewById(2131365927);
            final InstructionTextView instructionTextView2 = (InstructionTextView) componentView.findViewById(2131368730);
            final InstructionTextView instructionTextView3 = (InstructionTextView) componentView.findViewById(2131370096);
            final PlayerHolder playerHolder = new PlayerHolder(playerView);
            final AdapterRegistry adapterRegistry = AdapterRegistry.of(adapterProvider);
            // The binding receives a start time of 0, the duration twice, the label prop, the
            // start position and an adapter registry built from the provider.
            final ScrubberBinding scrubberBinding = new ScrubberBinding(thumbnailView, instructionTextView, instructionTextView2, instructionTextView3, playerHolder, 0L, totalDuration, totalDuration, label, startPosition, adapterRegistry);
            // Runs, once during binding, the same handler that a tap on the first touchable view
            // triggers. It then attaches the controller to the second touchable view, the icon and
            // the container.
            scrubberController.onControlClick(touchableView, playerView);
            scrubberController.attach(touchableView2, iconView, linearLayout);
            // View.post places the remaining setup on the view's message queue, so it runs after
            // bindView returns. That setup receives the binding, the player, the controller and
            // the parent's context.
            componentView.post(new ScrubberRunnable(preferences, fullscreen, viewGroup, linearLayout, componentView, imageView, scrubberSeekBar, scrubberBinding, totalDuration, totalDuration, playerView, scrubberController, scrubberContext));
        }
    }

    @Override
    public final void unbindView(final AndroidComponentContext componentContext, final Object o) {
        final ComponentView componentView = (ComponentView) o;
        final ScrubberSeekBar scrubberSeekBar = (ScrubberSeekBar) componentView.findViewById(2131370097);
        final PlayerView playerView = (PlayerView) componentView.findViewById(2131370382);
        final TextLabelView textLabelView = (TextLabelView) componentView.findViewById(2131370177);
        // Iterates over a copy of the markers, so removing each one from the live list does not
        // disturb the loop.
        for (final ScrubberMarker marker : (Iterable<ScrubberMarker>) CollectionUtil.copyOf(scrubberSeekBar.markers)) {
            scrubberSeekBar.markers.remove(marker);
        }
        // Every active subscription is cancelled. Then both lists are emptied and the current
        // subscription cleared, before the player is released and reset.
        final SubscriptionList subscriptions = playerView.getSubscriptions();
        for (final Subscription subscription : (List<Subscription>) subscriptions.active) {
            subscriptions.unsubscribe(subscription);
        }
        subscriptions.active.clear();
        subscriptions.pending.clear();
        subscriptions.current = null;
        playerView.release();
        playerView.reset();
        // Removes the click listeners that bindView set on the label and on both touchable views,
        // and blanks the texts bindView wrote.
        textLabelView.setOnClickListener(null);
        textLabelView.setText("");
        componentView.findViewById(2131366603).setOnClickListener(null);
        componentView.findViewById(2131363430).setOnClickListener(null);
        ((InstructionTextView) componentView.findViewById(2131366310)).setText("");
        ((InstructionTextView) componentView.findViewById(2131370414)).setText("");
        // Clears any running animation on the image view that bindView handed to ScrubberRunnable.
        componentView.findViewById(2131370418).clearAnimation();
    }

    /**
     * Carries the measuring view over to the next instance, so measure finds it there.
     */
    @Override
    public final void transferState(final StateContainer previous, final StateContainer next) {
        ((ScrubberState) next).measureHelper = ((ScrubberState) previous).measureHelper;
    }

    @Override
    public final Integer getType() {
        return AbrState.VIDEO_SCRUBBER;
    }

    @Override
    public final boolean isDeepEqual(final PlayerParams other) {
        // The same reference gives true at once. Any other object must be a VideoScrubberComponent
        // that either has the same id or matches on every compared field.
        if (this != other) {
            if (other != null && this.getClass() == other.getClass()) {
                final VideoScrubberComponent that = (VideoScrubberComponent) other;
                if (super.id == that.id) {
                    return true;
                }
                // Fields are compared in a fixed order, and the method returns false at the first
                // mismatch. Two null strings or contexts count as equal, and scopeState is not
                // compared.
                if (this.muted == that.muted && this.controlsEnabled == that.controlsEnabled) {
                    final AndroidComponentContext componentContext = this.componentContext;
                    if (componentContext != null) {
                        if (!componentContext.equals(that.componentContext)) {
                            return false;
                        }
                    } else if (that.componentContext != null) {
                        return false;
                    }
                    final String label = this.label;
                    if (label != null) {
                        if (!label.equals(that.label)) {
                            return false;
                        }
                    } else if (that.label != null) {
                        return false;
                    }
                    if (this.fullscreen == that.fullscreen) {
                        final String thumbnailUrl = this.thumbnailUrl;
                        if (thumbnailUrl != null) {
                            if (!thumbnailUrl.equals(that.thumbnailUrl)) {
                                return false;
                            }
                        } else if (that.thumbnailUrl != null) {
                            return false;
                        }
                        final String title = this.title;
                        if (title != null) {
                            if (!title.equals(that.title)) {
                                return false;
                            }
                        } else if (that.title != null) {
                            return false;
                        }
                        if (this.startPosition == that.startPosition) {
                            final String subtitle = this.subtitle;
                            if (subtitle != null) {
                                if (!subtitle.equals(that.subtitle)) {
                                    return false;
                                }
                            } else if (that.subtitle != null) {
                                return false;
                            }
                            final String videoUrl = this.videoUrl;
                            if (videoUrl != null) {
                                if (!videoUrl.equals(that.videoUrl)) {
                                    return false;
                                }
                            } else if (that.videoUrl != null) {
                                return false;
                            }
                            if (this.duration == that.duration && this.height == that.height && this.width == that.width) {
                                // The measuring views are compared last. ViewGroup keeps Object's
                                // identity equality, so only the same inflated view matches.
                                final ViewGroup measureHelper = this.state.measureHelper;
                                final ViewGroup measureHelper2 = that.state.measureHelper;
                                if (measureHelper != null) {
                                    return measureHelper.equals(measureHelper2);
                                }
                                return measureHelper2 == null;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final StateContainer createStateContainer() {
        return this.state;
    }

    @Override
    public final boolean canUpdateWith(final PlayerParams previous, final PlayerParams next) {
        // Returns false for every pair, whatever their props.
        return false;
    }

    @Override
    public final boolean isEquivalentTo(final Object o) {
        // Casts the argument to PlayerParams, so an object of any other type throws
        // ClassCastException. A null argument reaches isDeepEqual and yields false.
        return isDeepEqual((PlayerParams) o);
    }

    @Override
    public final int getTypeId() {
        return 3;
    }

    @Override
    public final void createMeasureHelper(final AndroidComponentContext componentContext) {
        // Inflates the same layout as inflateView, with no parent. It stores the result as the
        // measuring view only if inflation produced one.
        final MutableRef ref = new MutableRefImpl();
        ref.set((ComponentView) LayoutInflater.from(componentContext.context).inflate(2132345618, null));
        final Object view = ref.value;
        if (view != null) {
            this.state.measureHelper = (ViewGroup) view;
        }
    }

    @Override
    public final void measure(final AndroidComponentContext componentContext, final MeasuredSize measuredSize, final int widthSpec, final int heightSpec, final SizeMeasureOutput sizeMeasureOutput) {
        // Requires createMeasureHelper to have set the measuring view first. Width is the helper's
        // measured width, and height adds the height prop to the helper's measured height: a
        // helper 135 pixels tall plus a height of 720 reports 855.
        final int height = this.height;
        final ViewGroup measureHelper = this.state.measureHelper;
        measureHelper.measure(widthSpec, heightSpec);
        sizeMeasureOutput.width = measureHelper.getMeasuredWidth();
        sizeMeasureOutput.height = measureHelper.getMeasuredHeight() + height;
    }

    @Override
    public final boolean canPreallocate() {
        return true;
    }

    @Override
    public final boolean isRetainable() {
        return false;
    }

    @Override
    public final boolean hasState() {
        return true;
    }

    @Override
    public final boolean hasMeasure() {
        return true;
    }

    @Override
    public final boolean isHostingView() {
        return true;
    }

    @Override
    public final Object inflateView(final Context context) {
        // Inflates with no parent view. Every id that bindView and unbindView look up must exist
        // in this layout.
        return (ComponentView) LayoutInflater.from(context).inflate(2132345618, null);
    }
}
