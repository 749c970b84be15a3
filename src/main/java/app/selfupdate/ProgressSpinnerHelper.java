/*
 * Holds injected collaborators for showing a progress spinner and times how long the spinner stays
 * up. finishSpinnerTiming calls A1k on the fragment when its BXL check passes. It then logs the
 * clock time elapsed since spinnerStartTime and resets the start time to zero.
 */
package app.selfupdate;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class ProgressSpinnerHelper extends HelperBase {
    public static final Class selfClass = ProgressSpinnerHelper.class;
    public long spinnerStartTime;
    public SpinnerFragment fragment;
    public ScopeState injectionHelper;
    public final LicenseProvider watcher;
    public final EventCoverPhotoUploadHandler cache;
    public final ErrorHandlerProvider config;
    public final Context context;
    public final Clock3 clock;
    public final ProgressSpinnerLogger spinnerLogger;
    public final ViewerContextProvider spinnerConfig;

    public ProgressSpinnerHelper(Injector injector) {
        this.injectionHelper = new ScopeState(1, injector);
        this.watcher = LicenseProvider.getInstance(injector);
        this.cache = EventCoverPhotoUploadHandler.getInstance(injector);
        this.config = ErrorHandlerProvider.getInstance(injector);
        this.context = ContextProvider.getContext(injector);
        this.clock = ClockProvider.getClock(injector);
        this.spinnerLogger = ProgressSpinnerLogger.getInstance(injector);
        this.spinnerConfig = ViewerContextProvider.getInstance(injector);
    }

    public static void finishSpinnerTiming(ProgressSpinnerHelper progressSpinnerHelper) {
        SpinnerFragment spinnerFragment = progressSpinnerHelper.fragment;
        // The fragment is touched only when it is set and BXL returns true; the timing step below
        // runs either way.
        if (spinnerFragment != null && ((Fragment) spinnerFragment).BXL()) {
            spinnerFragment.A1k();
        }
        // Zero means no timer is running, so a second call without a new start time logs nothing.
        // Example: a start of 1000 and a now of 1750 log 750 and clear the start.
        if (progressSpinnerHelper.spinnerStartTime != 0) {
            progressSpinnerHelper.spinnerLogger.logSpinnerTime(progressSpinnerHelper.clock.now() - progressSpinnerHelper.spinnerStartTime);
            progressSpinnerHelper.spinnerStartTime = 0L;
        }
    }
}
