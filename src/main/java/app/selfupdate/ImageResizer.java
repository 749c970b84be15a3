/*
 * Holds the caller context shared by every resize and a ScopeState built from the injector.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;

/** Decodes photos down to the analyzer's size through the image loader (service 33065). */
public class ImageResizer {
    /**
     * ImageResizeCallback puts this context into its fallback failure message.
     */
    public static final CallerContext CALLER_CONTEXT = CallerContext.A0A("MediaAnalyzerImageResizer");

    public final ScopeState scopeState;

    public ImageResizer(Injector injector) {
        this.scopeState = new ScopeState(6, injector);
    }
}
