/*
 * Error-screen component spec that always returns a container starting with an empty child. A
 * thumbnail from a URL and a visual debugger overlay can follow it. Each optional child is gated
 * by a boolean from a logger service fetched through the constructor's scope, defaulting to false.
 * A thumbnail load logs a trigger event first and reports its result through
 * ErrorThumbnailCallback. The context-chain methods mirror PlayerComponent's but name the
 * error-screen spec.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.common.callercontext.ContextChain;
import com.facebook.litho.ComponentBuilderCBuilderShape4_0S0100000;
import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;

import java.util.concurrent.atomic.AtomicReference;

public final class PlayerParamsBuilder extends PlayerParams {
	/**
	 * Built once in the static initialiser with memoizable set, and used by every error thumbnail.
	 */
	public static final ImageRequestOptions IMAGE_OPTIONS;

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
	 * Unlike PlayerComponent, children stack in one container rather than one branch winning; with
	 * both flags off, the result holds only the empty child.
	 */
	public final PlayerParams buildComponent(AndroidComponentContext componentContext) {
		AtomicReference errorRef = this.errorRef;
		String sourceUrl = this.sourceUrl;
		ShowreelAttributes thumbnailInfo = this.thumbnailInfo;
		ShowreelNativeLoggingIdentifiers loggingIdentifiers = this.loggingIdentifiers;
		ShowreelPlayerStateLogger logger = this.logger;
		ShowreelErrorLogger showreelErrorLogger = ((ShowreelErrorLogger) ServiceLocator.getService(0, 41807, this.scope));
		ComponentBuilder builder = ComponentBuilders.builder(componentContext);
		// The empty child is added first in every case, so the container is never empty.
		builder.addChild((NullComponent) NullComponent.create(componentContext).component);
		// Both a URL and the flag are needed. With a URL but the flag off, no thumbnail appears
		// and no event is logged.
		if (sourceUrl != null && showreelErrorLogger.logger.getBool(361, false)) {
			if (logger != null) {
				final ZeroLogParams create = ZeroLogParams.create();
				ShowreelPlayerStateLogger.addIdentifiers(logger, create, thumbnailInfo, loggingIdentifiers);
				ShowreelPlayerStateLogger.logFunnelEvent(logger, "trigger_err_thumb_render", create);
			}
			ComponentBuilderCBuilderShape4_0S0100000 builder2 = FrescoImageComponent.create(componentContext);
			builder2.A1e(UriUtils.parse(sourceUrl));
			builder2.A1g(PlayerParamsBuilder.IMAGE_OPTIONS);
			ErrorThumbnailCallback errorThumbnailCallback = new ErrorThumbnailCallback(logger, thumbnailInfo, loggingIdentifiers);
			((FrescoImageComponent) builder2.A00).controllerListener = errorThumbnailCallback;
			builder.addChild(((FrescoImageComponent) builder2.A00));
		}
		// The debugger does not depend on the URL, so it can appear on a screen holding only the
		// empty child.
		if (showreelErrorLogger.logger.getBool(364, false)) {
			ShowreelNativeVisualDebuggerComponent showreelNativeVisualDebuggerComponent = new ShowreelNativeVisualDebuggerComponent(componentContext.context);
			final PlayerParams parentComponent = componentContext.parentComponent;
			if (parentComponent != null) {
				showreelNativeVisualDebuggerComponent.parentScope = parentComponent.scope;
			}
			// errorRef is used only here, handed to the debugger.
			showreelNativeVisualDebuggerComponent.playerReference = errorRef;
			builder.addChild(showreelNativeVisualDebuggerComponent);
		}
		return builder.root;
	}

	public final ComponentTreeParams copyWithContextChain(final AndroidComponentContext componentContext, final ComponentTreeParams componentTreeParams) {
		final ComponentTreeParams copyOf = ComponentTreeParams.copyOf(componentTreeParams);
		copyOf.put(ContextChain.class, new ContextChain("p", "FbShowreelNativeErrorScreenSpec", this.contextChain));
		return copyOf;
	}

	public final void setContextChainFrom(final ComponentTreeParams componentTreeParams) {
		// Null params leave the stored chain unchanged.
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

	public PlayerParamsBuilder(Context context) {
		super("FbShowreelNativeErrorScreen");
		ServiceLocator locator = ServiceLocator.get(context);
		// buildComponent resolves its logger service through this per-instance scope.
		this.scope = new ScopeState(1, locator);
	}
}
