/*
 * Renders an image as a mountable component that sizes itself from an aspect ratio and drives an
 * image pipeline through its lifecycle callbacks. createInitialState merges the caller context
 * with the context chain and may create a first load state. onPrepare then requests the image, and
 * mount or bind attaches the resulting state to the mount content. Every pipeline decision goes
 * through a controller holder fetched from the service locator and resolved per caller context and
 * data source; its config decides whether loading is disabled, whether it happens at mount or at
 * bind, and whether prefetch is delayed. The callbacks share the caller context, the current and
 * previous load states and a prefetch reference through a FrescoStateContainer.
 */
package app.selfupdate;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.common.callercontext.ContextChain;
import com.facebook.litho.ComponentBuilderCBuilderShape4_0S0100000;
import com.facebook.litho.annotations.Comparable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Props are public fields that each callback copies into locals first. isEquivalentTo compares
 * every prop and every state field, while shouldUpdate compares only uri, decode callback,
 * options, data source and aspect ratio.
 */
public final class FrescoImageComponent extends Component {
	/**
	 * A single handler for all instances, bound to the main looper, so delayed prefetch runnables
	 * run on the UI thread and cancelDelayedPrefetch can remove them by identity.
	 */
	public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
	
	@Comparable(type = 13)
	public ContextChain contextChain;
	
	@Comparable(type = 13)
	public ImageControllerListener controllerListener;
	
	@Comparable(type = 13)
	public CallerContext callerContext;
	
	@Comparable(type = 13)
	public DataSourceHolder dataSourceSupplier;
	
	@Comparable(type = 13)
	public ImageRequestOptions imageOptions;
	
	@Comparable(type = 13)
	public ImageDecodeCallback imageDecodeCallback;
	
	@Comparable(type = 13)
	public Uri imageUri;
	
	/**
	 * Defaults to 1 when no ratio is set and is passed straight to MeasureHelper.resolveMeasure in
	 * measure.
	 */
	@Comparable(type = 0)
	public float aspectRatio = 1;
	
	/**
	 * A fresh container is created in the constructor and again in makeShallowCopy, so a copy
	 * starts with empty state until copyStateTo fills it.
	 */
	@Comparable(type = 14)
	public FrescoStateContainer stateContainer;
	
	public ImageLoadState frescoStateHolder;
	
	/**
	 * The scope passed to every ServiceLocator.getService lookup, built from the locator of the
	 * context given at construction.
	 */
	public ScopeState frescoProvider;
	
	private FrescoImageComponent(Context context) {
		super("FbFrescoVitoImage");
		final ServiceLocator locator = ServiceLocator.get(context);
		frescoProvider = new ScopeState(1, locator);
		stateContainer = new FrescoStateContainer();
	}

	/**
	 * The same new instance is registered with setComponent and stored in A00 before the builder
	 * is returned.
	 */
	public static ComponentBuilderCBuilderShape4_0S0100000 create(AndroidComponentContext componentContext) {
		ComponentBuilderCBuilderShape4_0S0100000 builder = new ComponentBuilderCBuilderShape4_0S0100000(0);
		FrescoImageComponent component = new FrescoImageComponent(componentContext.androidContext);
		((ComponentBuilderBase) builder).setComponent(componentContext, 0, 0, component);
		builder.A00 = component;
		return builder;
	}
	
	public final boolean hasState() {
		return true;
	}

	public final boolean isMountable() {
		return true;
	}
	
	public final boolean isMountSizeDependent() {
		return true;
	}
	
	public final boolean canMeasure() {
		return true;
	}
	
	public final boolean canCache() {
		return false;
	}
	
	public final boolean canPreallocate() {
		return true;
	}
	
	public final boolean supportsAccessibility() {
		return true;
	}
	
	/**
	 * Delegates to createResizeSpec, which has its own fallback for a null holder.
	 */
	public final ResizeSpec getResizeSpec() {
		return createResizeSpec((FrescoControllerHolder) ServiceLocator.getService(0, 41244, frescoProvider));
	}
	
	/**
	 * Preallocation is the inverse of isPreallocateDisabled, read from the holder's default config
	 * rather than one resolved per caller context.
	 */
	public final Object createMountContent(Context context) {
		boolean preallocate = !((FrescoControllerHolder) ServiceLocator.getService(0, 41244, frescoProvider)).holder.config.isPreallocateDisabled();
		return new FrescoMountContent(preallocate);
	}

	/**
	 * Only the two specs and aspectRatio decide the size; measuredSize and componentContext are
	 * not read.
	 */
	public final void measure(AndroidComponentContext componentContext, MeasuredSize measuredSize, int widthSpec, int heightSpec, SizeMeasureOutput output) {
		MeasureHelper.resolveMeasure(widthSpec, heightSpec, aspectRatio, output);
	}
	
	public final void setAccessibilityClassName(View view, AccessibilityNodeInfoCompat nodeInfo) {
		// Accessibility services see this component as a plain ImageView.
		nodeInfo.setClassName("android.widget.ImageView");
	}

	/**
	 * Runs before onPrepare and fills all three container fields. When the resolved config
	 * disables the pipeline, lastStateRef is never set, so lastFrescoState receives whatever value
	 * that ref holds unset.
	 */
	public final void createInitialState(AndroidComponentContext componentContext) {
		MutableRef lastStateRef = new MutableRefImpl();
		MutableRef callerContextRef = new MutableRefImpl();
		MutableRef prefetchDataRef = new MutableRefImpl();
		Uri uri = imageUri;
		ImageDecodeCallback decodeCallback = imageDecodeCallback;
		ImageRequestOptions options = imageOptions;
		DataSourceHolder dataSource = dataSourceSupplier;
		CallerContext baseCallerContext = callerContext;
		ImageControllerListener listener = controllerListener;
		FrescoControllerHolder controllerHolder = (FrescoControllerHolder) ServiceLocator.getService(0, 41244, frescoProvider);
		// The merged context is stored in the container, and later callbacks read it from there
		// instead of merging again, so a later change to contextChain does not reach them.
		CallerContext callerContextWithContextChain = CallerContext.A01(baseCallerContext, contextChain);
		callerContextRef.set(callerContextWithContextChain);
		if(!controllerHolder.resolveHolder(callerContextWithContextChain, dataSource).config.isDisabled())
			lastStateRef.set(controllerHolder.resolveHolder(callerContextWithContextChain, dataSource).pipelineController.createDataSource(uri, decodeCallback, options == null ? ImageRequestOptions.DEFAULT : options, callerContextWithContextChain, componentContext.getLoggingContext(), listener));
		// Each container gets its own empty reference, which callPrefetch fills and cancelPrefetch
		// reads.
		prefetchDataRef.set(new AtomicReference<>());
		FrescoStateContainer container = stateContainer;
		container.lastFrescoState = (ImageLoadState) lastStateRef.value;
		container.callerContextWithContextChain = (CallerContext) callerContextRef.value;
		container.prefetchData = (AtomicReference) prefetchDataRef.value;
	}
	
	@Override
	public final void onUnbind(AndroidComponentContext componentContext) {
		DataSourceHolder dataSource = dataSourceSupplier;
		FrescoControllerHolder controllerHolder = (FrescoControllerHolder) ServiceLocator.getService(0, 41244, frescoProvider);
		FrescoStateContainer container = stateContainer;
		ImageLoadState frescoState = container.frescoState;
		DataSourceHolder holder = controllerHolder.resolveHolder(container.callerContextWithContextChain, dataSource);
		if(holder.config.isPrefetchAllowed() && frescoState != null)
			holder.pipelineController.releaseImage(frescoState);
	}

	/**
	 * Requests the image with lastFrescoState as the previous state. For example, a previous null
	 * and a returned X differ, so when an event handler exists a state update carrying X is
	 * dispatched. frescoState then becomes X; with a disabled pipeline the ref stays unset and its
	 * value is written instead.
	 */
	public final void onPrepare(AndroidComponentContext componentContext) {
		MutableRef frescoStateRef = new MutableRef();
		Uri uri = imageUri;
		ImageDecodeCallback decodeCallback = imageDecodeCallback;
		ImageRequestOptions options = imageOptions;
		DataSourceHolder dataSource = dataSourceSupplier;
		ImageControllerListener listener = controllerListener;
		FrescoControllerHolder controllerHolder = (FrescoControllerHolder) ServiceLocator.getService(0, 41244, frescoProvider);
		FrescoStateContainer container = stateContainer;
		ImageLoadState lastFrescoState = container.lastFrescoState;
		CallerContext callerContextWithContextChain = container.callerContextWithContextChain;
		if(!controllerHolder.resolveHolder(callerContextWithContextChain, dataSource).config.isDisabled()) {
			ImageLoadState frescoState = controllerHolder.resolveHolder(callerContextWithContextChain, dataSource).pipelineController.requestImage(lastFrescoState, uri, decodeCallback, options == null ? ImageRequestOptions.DEFAULT : options, callerContextWithContextChain, componentContext.getLoggingContext(), listener);
			// a new load state replaces the previous one through a state update
			if(lastFrescoState != frescoState && componentContext.eventHandler != null)
				componentContext.dispatchStateUpdate(new StateUpdate(0x80000001, new Object[]{frescoState}));
			frescoStateRef.set(frescoState);
		}
		// The container is read again here, so the write below and the config lookup use the state
		// just produced.
		FrescoStateContainer updatedContainer = stateContainer;
		updatedContainer.frescoState = (ImageLoadState) frescoStateRef.value;
		DataSourceHolder currentDataSource = dataSourceSupplier;
		ExperimentConfigBase config = ((FrescoControllerHolder) ServiceLocator.getService(0, 41244, frescoProvider)).resolveHolder(updatedContainer.callerContextWithContextChain, currentDataSource).config;
		// The logged event uses the "imagePrefetch" key, which is the one key callPrefetch and
		// cancelPrefetch respond to.
		if(config.shouldLogPrefetch())
			Component.logEvent("imagePrefetch", new ImageSizeDescription(config.getPrefetchInfo()), componentContext.eventHandler);
	}
	
	/**
	 * Cancels any pending delayed prefetch, then loads only when isPrefetchNow is true. bindImage
	 * loads on the opposite condition, so with a config that is unchanged between the two calls
	 * exactly one of them calls loadImage.
	 */
	public final void mountImage(AndroidComponentContext componentContext, Object mountContent) {
		FrescoMountContent content = (FrescoMountContent) mountContent;
		Uri uri = imageUri;
		ImageDecodeCallback decodeCallback = imageDecodeCallback;
		DataSourceHolder dataSource = dataSourceSupplier;
		ImageControllerListener listener = controllerListener;
		ImageRequestOptions options = imageOptions;
		FrescoControllerHolder controllerHolder = (FrescoControllerHolder) ServiceLocator.getService(0, 41244, frescoProvider);
		FrescoStateContainer container = stateContainer;
		CallerContext callerContextWithContextChain = container.callerContextWithContextChain;
		ImageLoadState frescoState = container.frescoState;
		ExperimentConfigBase config = controllerHolder.resolveHolder(callerContextWithContextChain, dataSource).config;
		if(config.shouldDelayPrefetch() && frescoState != null)
			cancelDelayedPrefetch(frescoState);
		if(config.isPrefetchNow())
			loadImage(componentContext, content, controllerHolder, callerContextWithContextChain, dataSource, uri, decodeCallback, options, listener, frescoState);
	}
	
	/**
	 * The counterpart of mountImage: it also cancels a pending delayed prefetch and loads only
	 * when isPrefetchNow is false.
	 */
	public final void bindImage(AndroidComponentContext componentContext, Object mountContent) {
		FrescoMountContent content = (FrescoMountContent) mountContent;
		Uri uri = imageUri;
		ImageDecodeCallback decodeCallback = imageDecodeCallback;
		DataSourceHolder dataSource = dataSourceSupplier;
		ImageRequestOptions options = imageOptions;
		ImageControllerListener listener = controllerListener;
		FrescoControllerHolder controllerHolder = (FrescoControllerHolder) ServiceLocator.getService(0, 41244, frescoProvider);
		FrescoStateContainer container = stateContainer;
		CallerContext callerContextWithContextChain = container.callerContextWithContextChain;
		ImageLoadState frescoState = container.frescoState;
		ExperimentConfigBase config = controllerHolder.resolveHolder(callerContextWithContextChain, dataSource).config;
		if(config.shouldDelayPrefetch() && frescoState != null)
			cancelDelayedPrefetch(frescoState);
		if(!config.isPrefetchNow())
			loadImage(componentContext, content, controllerHolder, callerContextWithContextChain, dataSource, uri, decodeCallback, options, listener, frescoState);
	}
	
	/**
	 * Hands the stored caller context and load state to scheduleDelayedPrefetch, which posts a
	 * delayed prefetch, runs it at once or does nothing, depending on config.
	 */
	public final void prefetchOnBind(AndroidComponentContext componentContext, Object mountContent) {
		FrescoMountContent content = (FrescoMountContent) mountContent;
		DataSourceHolder dataSource = dataSourceSupplier;
		FrescoControllerHolder controllerHolder = (FrescoControllerHolder) ServiceLocator.getService(0, 41244, frescoProvider);
		FrescoStateContainer container = stateContainer;
		scheduleDelayedPrefetch(content, dataSource, controllerHolder, container.callerContextWithContextChain, container.frescoState);
	}
	
	/**
	 * Acts only when the config is delayed and not prefetch-now. It drops any posted runnable and
	 * calls prefetchImmediately directly, so the 80 ms wait is skipped.
	 */
	public final void maybePrefetch(AndroidComponentContext componentContext, Object mountContent) {
		FrescoMountContent content = (FrescoMountContent) mountContent;
		DataSourceHolder dataSource = dataSourceSupplier;
		FrescoControllerHolder controllerHolder = (FrescoControllerHolder) ServiceLocator.getService(0, 41244, frescoProvider);
		FrescoStateContainer container = stateContainer;
		CallerContext callerContextWithContextChain = container.callerContextWithContextChain;
		ImageLoadState frescoState = container.frescoState;
		ExperimentConfigBase config = controllerHolder.resolveHolder(callerContextWithContextChain, dataSource).config;
		if(!config.isPrefetchNow() && config.isDelayed()) {
			if(config.shouldDelayPrefetch() && frescoState != null)
				cancelDelayedPrefetch(frescoState);
			prefetchImmediately(content, controllerHolder, callerContextWithContextChain, dataSource, frescoState);
		}
	}
	
	/**
	 * The stored width and height are what loadImage later passes to
	 * ImageCacheKeyHelper.addCacheKey. Nothing is stored when onPrepare left no state.
	 */
	public final void updateSizeFromLayout(AndroidComponentContext componentContext, MeasuredSize measuredSize) {
		ImageLoadState frescoState = stateContainer.frescoState;
		if(frescoState != null) {
			frescoState.width = measuredSize.getWidth();
			frescoState.height = measuredSize.getHeight();
		}
	}
	
	/**
	 * Copies references, not contents, so both containers point to the same load states and the
	 * same prefetch reference.
	 */
	public final void copyStateTo(StateContainer source, StateContainer target){
		FrescoStateContainer sourceContainer = (FrescoStateContainer) source;
		FrescoStateContainer targetContainer = (FrescoStateContainer) target;
		targetContainer.callerContextWithContextChain = sourceContainer.callerContextWithContextChain;
		targetContainer.frescoState = sourceContainer.frescoState;
		targetContainer.lastFrescoState = sourceContainer.lastFrescoState;
		targetContainer.prefetchData = sourceContainer.prefetchData;
	}
	
	/**
	 * A null params leaves contextChain as it was; otherwise the value stored under
	 * ContextChain.class replaces it, even when that value is null.
	 */
	public final void setContextChainFrom(ComponentTreeParams params){
		if(params == null)
			return;
		contextChain = (ContextChain) params.get(ContextChain.class);
	}
	
	/**
	 * Any key other than "imagePrefetch" is ignored, and key must be non-null. The container's
	 * prefetchData is passed on so that cancelPrefetch reaches the same reference.
	 */
	public final void callPrefetch(String key){
		if(!key.equals("imagePrefetch"))
			return;
		Uri uri = imageUri;
		ImageRequestOptions options = imageOptions;
		DataSourceHolder dataSource = dataSourceSupplier;
		FrescoControllerHolder controllerHolder = (FrescoControllerHolder) ServiceLocator.getService(0, 41244, frescoProvider);
		FrescoStateContainer container = stateContainer;
		CallerContext callerContextWithContextChain = container.callerContextWithContextChain;
		AtomicReference prefetchData = container.prefetchData;
		PrefetchHelper.prefetch(controllerHolder.resolveHolder(callerContextWithContextChain, dataSource), uri, options, callerContextWithContextChain, prefetchData);
	}
	
	/**
	 * Same key filter as callPrefetch; it cancels through the shared prefetchData reference.
	 */
	public final void cancelPrefetch(String key) {
		if(!key.equals("imagePrefetch"))
			return;
		PrefetchHelper.cancel(stateContainer.prefetchData);
	}
    
	/**
	 * A null component contributes null to every pair. callerContext, controllerListener and
	 * contextChain are not compared, so a change to only those returns false unless the config is
	 * not comparable. For example, equal uris and options with ratios 1.0 and 1.5 return true.
	 */
	public final boolean shouldUpdate(Component previous, Component next){
		FrescoImageComponent previousImage = (FrescoImageComponent) previous;
		FrescoImageComponent nextImage = (FrescoImageComponent) next;
		return didPropsChange(
				new PropertyPair(previousImage == null ? null : previousImage.imageUri, nextImage == null ? null : nextImage.imageUri),
				new PropertyPair(previousImage == null ? null : previousImage.imageDecodeCallback, nextImage == null ? null : nextImage.imageDecodeCallback),
				new PropertyPair(previousImage == null ? null : previousImage.imageOptions, nextImage == null ? null : nextImage.imageOptions),
				new PropertyPair(previousImage == null ? null : previousImage.dataSourceSupplier, nextImage == null ? null : nextImage.dataSourceSupplier),
				new PropertyPair(previousImage == null ? null : Float.valueOf(previousImage.aspectRatio), nextImage != null ? Float.valueOf(nextImage.aspectRatio) : null),
				(FrescoControllerHolder) ServiceLocator.getService(0, 41244, frescoProvider));
	}

	/**
	 * The copy gets a new, empty container and a cleared frescoStateHolder, so it never shares
	 * mutable state with the original through these fields.
	 */
	@Override
	public final Component makeShallowCopy(){
		FrescoImageComponent copy = (FrescoImageComponent) super.makeShallowCopy();
		copy.frescoStateHolder = null;
		copy.stateContainer = new FrescoStateContainer();
		return copy;
	}
	
	public final StateContainer getStateContainer(){
		return stateContainer;
	}
	
	/**
	 * Only frescoStateHolder is carried over; the state container is transferred separately by
	 * copyStateTo.
	 */
	public final void copyFrom(Component component){
		frescoStateHolder = ((FrescoImageComponent) component).frescoStateHolder;
	}
	
	public final int getTypeId(){
		return 3;
	}

	/**
	 * The same reference or an equal componentKey returns true before any prop is compared.
	 * Otherwise each prop and each of the four container fields must be null on both sides or
	 * equal, and the first mismatch returns false.
	 */
	@Override
	public final boolean isEquivalentTo(Component component){
		boolean flag = true;
		if(this == component)
			return flag;
		if((component == null) || (getClass() != component.getClass()))
			return false;
		FrescoImageComponent other = (FrescoImageComponent) component;
		if(super.componentKey == other.componentKey)
			return flag;
		if(callerContext != null){
			if(!callerContext.equals(other.callerContext))
				return false;
		} else if(other.callerContext != null)
			return false;
		if(dataSourceSupplier != null){
			if(!dataSourceSupplier.equals(other.dataSourceSupplier))
				return false;
		} else if(other.dataSourceSupplier != null)
			return false;
		// Float.compare counts NaN as equal to itself and 0.0 as different from -0.0, unlike ==;
		// past this point flag is true.
		flag = Float.compare(aspectRatio, other.aspectRatio) == 0;
		if(!flag)
			return false;
		if(controllerListener != null){
			if(!controllerListener.equals(other.controllerListener))
				return false;
		} else if(other.controllerListener != null)
			return false;
		if(imageOptions != null){
			if(!imageOptions.equals(other.imageOptions))
				return false;
		} else if(other.imageOptions != null)
			return false;
		if(imageDecodeCallback != null){
			if(!imageDecodeCallback.equals(other.imageDecodeCallback))
				return false;
		} else if(other.imageDecodeCallback != null)
			return false;
		if(imageUri != null){
			if(!imageUri.equals(other.imageUri))
				return false;
		} else if(other.imageUri != null)
			return false;
		if(stateContainer.callerContextWithContextChain != null){
			if(!stateContainer.callerContextWithContextChain.equals(other.stateContainer.callerContextWithContextChain))
				return false;
		} else if(other.stateContainer.callerContextWithContextChain != null)
			return false;
		if(stateContainer.frescoState != null){
			if(!stateContainer.frescoState.equals(other.stateContainer.frescoState))
				return false;
		} else if(other.stateContainer.frescoState != null)
			return false;
		if(stateContainer.lastFrescoState != null){
			if(!stateContainer.lastFrescoState.equals(other.stateContainer.lastFrescoState))
				return false;
		} else if(other.stateContainer.lastFrescoState != null)
			return false;
		if(stateContainer.prefetchData != null){
			if(!stateContainer.prefetchData.equals(other.stateContainer.prefetchData))
				return false;
		} else if(other.stateContainer.prefetchData != null)
			return false;
		if(contextChain != null){
			if(!contextChain.equals(other.contextChain))
				return false;
		} else if(other.contextChain != null)
			return false;
		return flag;
	}
	
	public final boolean isEqualTo(Object other){
		return isEquivalentTo((Component) other);
	}
	
	/**
	 * With no holder, the spec is built from mode 3 with resizing allowed. Otherwise the holder's
	 * default config supplies both values.
	 */
	public static ResizeSpec createResizeSpec(FrescoControllerHolder controllerHolder){
		if(controllerHolder == null)
			return new ResizeSpecImpl(3, true);
		ExperimentConfigBase config = controllerHolder.holder.config;
		// refresh runs before either value is read, so the mode and the flag both come from the
		// refreshed config.
		config.refresh();
		int resizeMode = config.getResizeMode();
		boolean resizeAllowed = config.isResizeAllowed();
		return new ResizeSpecImpl(resizeMode, resizeAllowed);
	}
	
	public final Integer getLayoutType(){
		return NetworkTypes.DEFAULT;
	}
	
	/**
	 * The holder is resolved with null caller context and data source, and a config that is not
	 * comparable forces true. Otherwise the pairs are checked in the order uri, decode callback,
	 * options, aspect ratio, data source, and the first pair whose two values differ returns true.
	 */
	public static boolean didPropsChange(PropertyPair uriPair, PropertyPair decodeCallbackPair, PropertyPair optionsPair, PropertyPair dataSourcePair, PropertyPair aspectRatioPair, FrescoControllerHolder controllerHolder){
		if(!controllerHolder.resolveHolder(null, null).config.isComparable())
			return true;
		if(!ObjectUtils.equal(uriPair.first, uriPair.second))
			return true;
		if(!ObjectUtils.equal(decodeCallbackPair.first, decodeCallbackPair.second))
			return true;
		if(!ObjectUtils.equal(optionsPair.first, optionsPair.second))
			return true;
		if(!ObjectUtils.equal(aspectRatioPair.first, aspectRatioPair.second))
			return true;
		if(!ObjectUtils.equal(dataSourcePair.first, dataSourcePair.second))
			return true;
		return false;
	}
	
	/**
	 * With no stored state, or with the pipeline disabled, a new state is requested using the
	 * content's own loadState as the previous one and saved back on the content. Either way the
	 * chosen state is then tied to the content, gets the listener, and its width and height are
	 * recorded as a cache key.
	 */
	public static void loadImage(AndroidComponentContext componentContext, FrescoMountContent content, FrescoControllerHolder controllerHolder, CallerContext callerContext, DataSourceHolder dataSource, Uri uri, ImageDecodeCallback decodeCallback, ImageRequestOptions options, ImageControllerListener listener, ImageLoadState state){
		DataSourceHolder holder = controllerHolder.resolveHolder(callerContext, dataSource);
		ImagePipelineController pipelineController = holder.pipelineController;
		ImageLoadState loadState;
		// an existing load state is reused unless the pipeline is disabled
		if(holder.config.isDisabled() || state == null) {
			// The listener is passed as null here because setControllerListener below applies it
			// to both requested and reused states.
			loadState = pipelineController.requestImage(content.loadState, uri, decodeCallback, options == null ? ImageRequestOptions.DEFAULT : options, callerContext, componentContext.getLoggingContext(), null);
			content.loadState = loadState;
		} else {
			loadState = state;
		}
		loadState.mountContent = content;
		pipelineController.setControllerListener(loadState, listener);
		ImageCacheKeyHelper.addCacheKey(callerContext, loadState.width, loadState.height);
	}
	
	/**
	 * With an enabled pipeline and a state, that state is attached to the content and released.
	 * Otherwise the content's own loadState is released if it has one.
	 */
	public static void prefetchImmediately(FrescoMountContent content, FrescoControllerHolder controllerHolder, CallerContext callerContext, DataSourceHolder dataSource, ImageLoadState state){
		DataSourceHolder holder = controllerHolder.resolveHolder(callerContext, dataSource);
		if(!holder.config.isDisabled() && state != null){
			state.mountContent = content;
			holder.pipelineController.releaseImage(state);
		} else{
			ImageLoadState currentState = content.loadState;
			if(currentState != null)
				holder.pipelineController.releaseImage(currentState);
		}
	}
	
	/**
	 * When delay applies and a state exists, any earlier runnable is cancelled first, so at most
	 * one is pending per state, and the new one runs after 80 ms. Otherwise prefetch runs at once
	 * when isPrefetchNow holds, and nothing happens in any other case.
	 */
	public static void scheduleDelayedPrefetch(FrescoMountContent content, DataSourceHolder dataSource, FrescoControllerHolder controllerHolder, CallerContext callerContext, ImageLoadState state){
		ExperimentConfigBase config = controllerHolder.resolveHolder(callerContext, dataSource).config;
		if(config.shouldDelayPrefetch() && state != null) {
			cancelDelayedPrefetch(state);
			DelayedPrefetchRunnable delayedPrefetch = new DelayedPrefetchRunnable(content, controllerHolder, callerContext, dataSource, state);
			// Writing under the state's monitor pairs with the read-and-clear in
			// cancelDelayedPrefetch, so a cancel either sees this runnable or runs before it is
			// stored.
			synchronized (state) {
				state.pendingPrefetch = delayedPrefetch;
			}
			MAIN_HANDLER.postDelayed(delayedPrefetch, 80L);
		} else if(config.isPrefetchNow()) {
			prefetchImmediately(content, controllerHolder, callerContext, dataSource, state);
		}
	}
    
	/**
	 * Takes and clears the pending runnable under the state's lock, then removes it from the
	 * handler outside the lock. With nothing pending, or on a second call, it does nothing.
	 */
	public static void cancelDelayedPrefetch(ImageLoadState state){
		Runnable runnable;
		synchronized(state){
			runnable = state.pendingPrefetch;
			state.pendingPrefetch = null;
		}
		if(runnable != null)
			MAIN_HANDLER.removeCallbacks(runnable);
	}
    
}
