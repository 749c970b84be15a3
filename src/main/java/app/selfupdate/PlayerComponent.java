/*
 * Component spec that chooses what a player slot renders. An animation drawable comes first, then
 * a thumbnail image loaded from a URL, and otherwise an empty component. Flags for autoplay and a
 * visual debugger come from a logger service fetched through the scope built in the constructor.
 * onBind moves the animation to the progress reported by a weakly held plugin. The context-chain
 * methods hand a chain entry to the tree params and read one back.
 */
package app.selfupdate;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.callercontext.ContextChain;
import com.facebook.litho.ComponentBuilderCBuilderShape4_0S0100000;
import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

public final class PlayerComponent extends PlayerParams {
	/**
	 * Built once in the static initialiser with memoizable set; every thumbnail built here uses
	 * these options.
	 */
	public static final ImageRequestOptions IMAGE_OPTIONS;

	@com.facebook.litho.annotations.Comparable(type = 13)
	public KeyframeAnimationDrawable animation;

	/**
	 * Weakly held source of playback progress, read only in onBind.
	 */
	@com.facebook.litho.annotations.Comparable(type = 13)
	public WeakReference weakRef;

	/**
	 * Passed on to the visual debugger as its player reference and not read here otherwise.
	 */
	@com.facebook.litho.annotations.Comparable(type = 13)
	public AtomicReference errorRef;

	@com.facebook.litho.annotations.Comparable(type = 13)
	public String sourceUrl;

	@com.facebook.litho.annotations.Comparable(type = 13)
	public ShowreelAttributes thumbnailInfo;

	@com.facebook.litho.annotations.Comparable(type = 13)
	public ShowreelNativeLoggingIdentifiers loggingIdentifiers;

	@com.facebook.litho.annotations.Comparable(type = 13)
	public ShowreelPlayerStateLogger logger;

	@com.facebook.litho.annotations.Comparable(type = 13)
	public ContextChain contextChain;

	public ScopeState scope;

	/**
	 * Returns the first branch that applies, so while an animation is set, the URL and logger play
	 * no part in the result.
	 */
	public final PlayerParams buildComponent(AndroidComponentContext componentContext) {
		AtomicReference errorRef = this.errorRef;
		KeyframeAnimationDrawable animation = this.animation;
		String sourceUrl = this.sourceUrl;
		ShowreelAttributes thumbnailInfo = this.thumbnailInfo;
		ShowreelNativeLoggingIdentifiers loggingIdentifiers = this.loggingIdentifiers;
		ShowreelPlayerStateLogger logger = this.logger;
		ShowreelErrorLogger showreelErrorLogger = ((ShowreelErrorLogger) ServiceLocator.getService(0, 41807, this.scope));
		if (animation != null) {
			final ComponentBuilder builder = ComponentBuilders.builder(componentContext);
			final ShowreelMediaComponent showreelMediaComponent = new ShowreelMediaComponent();
			final PlayerParams parentComponent = componentContext.parentComponent;
			// The child takes the parent component's scope only when the context has a parent.
			if (parentComponent != null) {
				showreelMediaComponent.parentScope = parentComponent.scope;
			}
			showreelMediaComponent.animation = animation;
			// Autoplay and the debugger overlay are each gated by a boolean read from the logger
			// service, defaulting to false.
			showreelMediaComponent.autoPlay = showreelErrorLogger.logger.getBool(353, false);
			showreelMediaComponent.getProps().setValue(1.0f);
			builder.addChild(showreelMediaComponent);
			ShowreelNativeVisualDebuggerComponent showreelNativeVisualDebuggerComponent;
			if (showreelErrorLogger.logger.getBool(364, false)) {
				showreelNativeVisualDebuggerComponent = new ShowreelNativeVisualDebuggerComponent(componentContext.context);
				final PlayerParams parentComponent2 = componentContext.parentComponent;
				if (parentComponent2 != null) {
					showreelNativeVisualDebuggerComponent.parentScope = parentComponent2.scope;
				}
				showreelNativeVisualDebuggerComponent.playerReference = errorRef;
			} else {
				showreelNativeVisualDebuggerComponent = null;
			}
			// When the debugger flag is off, the child passed here is null.
			builder.addChild(showreelNativeVisualDebuggerComponent);
			return builder.root;
		}
		if (sourceUrl != null) {
			// The trigger event is logged only when a logger exists; ThumbnailCallback later logs
			// whether the load succeeded.
			if (logger != null) {
				final ZeroLogParams thumbnailParams = ZeroLogParams.create();
				ShowreelPlayerStateLogger.addIdentifiers(logger, thumbnailParams, thumbnailInfo, loggingIdentifiers);
				ShowreelPlayerStateLogger.logFunnelEvent(logger, "trigger_thumbnail_render", thumbnailParams);
			}
			final ComponentBuilderCBuilderShape4_0S0100000 imageBuilder = FrescoImageComponent.create(componentContext);
			imageBuilder.A1e(Uri.parse(sourceUrl));
			imageBuilder.A1g(PlayerComponent.IMAGE_OPTIONS);
			// The callback gets the same logger, info and identifiers, so its result event carries
			// the same tags as the trigger event.
			ThumbnailCallback thumbnailCallback = new ThumbnailCallback(logger, thumbnailInfo, loggingIdentifiers);
			((FrescoImageComponent) imageBuilder.A00).controllerListener = thumbnailCallback;
			return ((FrescoImageComponent) imageBuilder.A00);
		}
		// With neither an animation nor a URL, an empty component is returned.
		return ((NullComponent) NullComponent.create(componentContext).component);
	}

	/**
	 * Works on a copy of the given params and adds a chain entry built from this spec's name and
	 * the stored chain; the input params are not changed.
	 */
	public final ComponentTreeParams copyWithContextChain(final AndroidComponentContext componentContext, final ComponentTreeParams componentTreeParams) {
		final ComponentTreeParams copyOf = ComponentTreeParams.copyOf(componentTreeParams);
		copyOf.put(ContextChain.class, new ContextChain("p", "FbShowreelNativeComponentSpec", this.contextChain));
		return copyOf;
	}

	public final boolean isMemoizable() {
		return true;
	}

	@Override
	public final void onBind(AndroidComponentContext componentContext) {
		KeyframeAnimationDrawable animation = this.animation;
		WeakReference weakRef = this.weakRef;
		// Returns early without an animation or reference, or once the referenced plugin has been
		// collected.
		if (animation == null || weakRef == null) {
			return;
		}
		final PluginInterface pluginInterface = (PluginInterface) weakRef.get();
		if (pluginInterface == null) {
			return;
		}
		// On every bind the drawable is moved to the progress that the plugin reports for this
		// animation.
		animation.setProgress(pluginInterface.progressFor(animation));
	}

	public final void setContextChainFrom(final ComponentTreeParams componentTreeParams) {
		// Null params leave the stored chain unchanged; otherwise it is replaced by the params'
		// ContextChain entry.
		if (componentTreeParams == null) {
			return;
		}
		this.contextChain = (ContextChain) componentTreeParams.get(ContextChain.class);
	}

	static {
		final ComponentInfoBuilder newBuilder = ImageRequestOptions.newBuilder();
		newBuilder.memoizable = true;
		IMAGE_OPTIONS = newBuilder.build();
	}

	public PlayerComponent(Context context) {
		super("FbShowreelNativeComponent");
		ServiceLocator locator = ServiceLocator.get(context);
		// Each instance builds its own scope from the context's service locator; buildComponent
		// fetches its logger service through it.
		this.scope = new ScopeState(1, locator);
	}
}
