/*
 * Hosts a contact-point confirmation screen around an embedded confirmation fragment. On create it
 * pulls its helpers from a service locator, reads launch options from the intent, copies them into
 * the fragment's confirmation data, starts a confirmation funnel and moves the fragment to its
 * first step. Two local broadcast receivers, one for background confirmation and one for SMS
 * retriever codes, are registered on create and unregistered in onActivityDestroy, which also ends
 * the funnel. The dismiss flag from the intent decides the title bar button, back handling and
 * whether leaving needs a logout dialog. A pending SMS code becomes a confirm-contactpoint service
 * operation run by the mutation runner, whose tasks onStop cancels.
 */
package com.facebook.confirmation.activity;

import surfaces.ConfirmExperimentParams;
import app.selfupdate.AppStateProvider;
import app.selfupdate.ConstantStrings;
import surfaces.MutationRunner;
import app.selfupdate.ServiceOperation;
import app.selfupdate.FeedPrefetchTracker;
import surfaces.NavigableFragment;
import surfaces.BackStackHolder;
import surfaces.LoggingModule;
import surfaces.SmsRetrieverHelper;
import surfaces.SmsFeatureModule;
import surfaces.ConfirmationLogger;
import surfaces.ConfirmationLogEvent;
import surfaces.ServiceLocator;
import app.selfupdate.ScopeState;
import surfaces.ContactPointHelper;
import app.selfupdate.FunnelEventType;
import surfaces.ConfirmEventNames;
import surfaces.PrefKeyFactory;
import surfaces.ContactPointsProvider;
import surfaces.AutoConfirmHelper;
import surfaces.ContactPointSuggester;
import surfaces.AnalyticsLogger;
import surfaces.ConfirmationFragment;
import surfaces.BackgroundConfirmedReceiver;
import surfaces.LogoutPositiveListener;
import surfaces.SmsConfirmCallback;
import surfaces.ConfirmStepTracker;
import surfaces.RefreshTitleBarListener;
import surfaces.AutoConfirmStep;
import surfaces.SmsCodeReceivedReceiver;
import surfaces.TitleBarBackListener;
import surfaces.LogoutNegativeListener;
import surfaces.ConfirmCheckedListener;
import surfaces.ContactPointConfirmCallbacks;
import surfaces.AlertDialogBuilder;
import surfaces.TitleBarButtonSpecBuilder;
import app.selfupdate.FunnelEvents;
import app.selfupdate.AbrState;
import app.selfupdate.ConfigSource;
import surfaces.ConnectivityReceiver;
import app.selfupdate.InjectProvider;
import app.selfupdate.BooleanExperimentReader;
import app.selfupdate.BroadcastManagerProvider;
import surfaces.BlueServiceFactoryProvider;
import surfaces.PrefillPhoneProviderFactory;
import app.selfupdate.BroadcastReceiverBuilder;
import surfaces.LoginStateChecker;
import surfaces.ContactPointFeatureModule;
import app.selfupdate.PrefKey2;
import app.selfupdate.FeatureFlagsProvider;
import surfaces.QuickExperimentReader;
import surfaces.InterstitialController;
import surfaces.SmsRetrieverStarter;
import surfaces.FragmentListener;
import surfaces.LaunchAuthUtil;
import app.selfupdate.TabLifecycleHelper;
import app.selfupdate.UploadSessionManager;
import surfaces.TitleBarHost;
import surfaces.TitleBar;
import surfaces.ConfirmModule;
import surfaces.PrefillEvents;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.facebook.account.common.model.ContactPointSuggestions;
import com.facebook.base.activity.FbFragmentActivity;
import com.facebook.base.fragment.NavigableFragmentControllerBackStackHandler;
import com.facebook.common.callercontext.CallerContext;
import com.facebook.common.callercontext.CallerContextable;
import com.facebook.confirmation.model.AccountConfirmationData;
import com.facebook.confirmation.protocol.ConfirmContactpointMethod;
import com.facebook.fbservice.ops.BlueServiceOperationFactory;
import com.facebook.funnellogger.FunnelLoggerImpl;
import com.facebook.growth.model.Contactpoint;
import com.facebook.inject.AssistedProvider;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.user.model.User;
import com.facebook.widget.titlebar.TitleBarButtonSpec;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.List;

public class SimpleConfirmAccountActivity extends FbFragmentActivity implements TitleBarHost, ContactPointConfirmCallbacks, CallerContextable {
    /**
     * Set only when the logout dialog inflates its extra view, so it stays null until then and
     * whenever that view is not shown.
     */
    public CheckBox mAutoCheckCheckBox;
    public ContactPointHelper mContactPointHelper;
    public LoggingModule mLoggingModule;
    public LoginStateChecker mLoginStateChecker;
    public TabLifecycleHelper mLocalTabLifecycleHelper;
    public BroadcastManagerProvider mBroadcastManagerProvider;
    public ConfirmationFragment mConfirmationFragment;
    public AnalyticsLogger mAnalyticsLogger;
    public ContactPointsProvider mContactPointsProvider;
    public ConfirmationLogger mConfirmationLogger;
    public BlueServiceOperationFactory mBlueServiceOperationFactory;
    public InterstitialController mInterstitialController;
    public FeedPrefetchTracker mFunnelLogger;
    public BooleanExperimentReader mBooleanExperimentReader;
    public Contactpoint mContactpoint;
    public ScopeState mScopeState;
    public MutationRunner mMutationRunner;
    public TitleBar mTitleBar;
    public UploadSessionManager mUploadSessionManager;
    /**
     * Its value is cast to a String and used as the id for the opt-out check and the dialog
     * impression log.
     */
    public InjectProvider prefillPhoneNumberProvider;
    /**
     * Both receivers hold a reference to this activity from construction and are registered under
     * their actions in onActivityCreate.
     */
    public final ConnectivityReceiver mBackgroundContactpointConfirmedReceiver = new BackgroundConfirmedReceiver(this);
    public final ConnectivityReceiver mSmsRetrieverReceiver = new SmsCodeReceivedReceiver(this);
    private final CallerContext CONTEXT = CallerContext.forClass(SimpleConfirmAccountActivity.class);
    /**
     * A false mCanDismiss means the screen is blocked: no title bar button, back at the root does
     * nothing, and cancelling opens the logout dialog. These flags stay false until
     * onActivityCreate reads them from the intent.
     */
    public boolean mCanDismiss = false;
    public boolean mRequiresLaunchAuth = false;
    public boolean mHasBackNavigation = false;
    /**
     * These empty defaults are overwritten from intent string extras in onActivityCreate, so they
     * become null when an extra is absent.
     */
    private String mResultTag = "";
    private String mResultTracking = "";

    /**
     * Adds one text button and the back listener only when dismissing is allowed. A blocked screen
     * returns before touching the title bar, so any listener already set stays in place.
     */
    private void setupTitleBar() {
        boolean canDismiss = this.mCanDismiss;
        if (!canDismiss) {
            return;
        }
        if (canDismiss) {
            // One string resource serves as both the button label and its content description.
            String string = getResources().getString(2131889026);
            TitleBarButtonSpecBuilder builder = TitleBarButtonSpec.newBuilder();
            builder.text = string;
            builder.contentDescription = string;
            TitleBarButtonSpec spec = builder.build();
            this.mTitleBar.setButtonSpecs(ImmutableList.of(spec));
        }
        TitleBarBackListener backListener = new TitleBarBackListener(this);
        this.mTitleBar.setOnToolbarButtonListener(backListener);
    }

    // Leaves directly when allowed, otherwise asks the user to confirm logging out.
    public static void showLogoutDialogOrFinish(SimpleConfirmAccountActivity activity) {
        // When dismissible, the finishing notice goes out first. If launch auth is also required,
        // an UnsupportedOperationException is thrown after that notice and finish is not reached.
        if (activity.mCanDismiss) {
            LaunchAuthUtil.notifyFinishing(activity);
            if (activity.mRequiresLaunchAuth) {
                throw new UnsupportedOperationException("This app should require a module that provides a valid instance of LaunchAuthActivityUtil");
            }
            activity.finish();
            return;
        }
        // On the blocked path a dialog is built: the positive button goes to a listener that holds
        // the activity, and the negative button goes to one that does not.
        LogoutPositiveListener positiveListener = new LogoutPositiveListener(activity);
        LogoutNegativeListener negativeListener = new LogoutNegativeListener();
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
        alertDialogBuilder.setTitle(2131893238);
        alertDialogBuilder.setMessage(2131893237);
        alertDialogBuilder.setPositiveButton(2131889030, positiveListener);
        alertDialogBuilder.setNegativeButton(2131889026, negativeListener);
        // The extra checkbox view and the impression log appear only when the prefill id is not
        // opted out and experiment flag 581 reads true, with false as the fallback value.
        if (!activity.mLoginStateChecker.isOptedOut((String) activity.prefillPhoneNumberProvider.get())
                && activity.mBooleanExperimentReader.getBoolean(581, false)) {
            View view = activity.getLayoutInflater().inflate(2132410857, null, false);
            // If inflation returns null, the dialog still shows without the checkbox, and the
            // impression below is logged anyway.
            if (view != null) {
                alertDialogBuilder.setView(view);
                (activity.mAutoCheckCheckBox = (CheckBox) view.findViewById(2131368792)).setOnCheckedChangeListener(new ConfirmCheckedListener());
                // The box starts checked, and the change listener attached just above handles any
                // later toggle.
                activity.mAutoCheckCheckBox.setChecked(true);
            }
            LoggingModule loggingModule = activity.mLoggingModule;
            String userId = (String) activity.prefillPhoneNumberProvider.get();
            LoggingModule.logEvent(loggingModule, LoggingModule.createEvent("confirmation_cliff_logout_dialog"), userId, SmsRetrieverHelper.IMPRESSION, false);
        }
        alertDialogBuilder.show();
    }

    // Confirms a phone contactpoint with a code received through the SMS retriever.
    public static void startSmsRetrieverConfirm(SimpleConfirmAccountActivity activity, Contactpoint contactpoint, String code) {
        // A null contactpoint, a null code or a non-phone contactpoint makes this a no-op.
        // onActivityCreate calls it with the provider's pending values, so having nothing pending
        // is the common empty case.
        if (contactpoint != null && code != null && contactpoint.isPhoneNumber()) {
            // hasCode is 1 for a non-empty code and 0 for an empty string. An empty code therefore
            // exits without logging anything.
            int hasCode;
            if (code != null) {
                boolean empty = code.isEmpty();
                hasCode = 1;
                if (empty) {
                    hasCode = 0;
                }
            } else {
                hasCode = 0;
            }
            if (hasCode != 0) {
                // A code the confirmation logger rejects is logged as skipped for the phone type,
                // and no operation is started.
                if (!activity.mConfirmationLogger.isValidCode(code)) {
                    activity.mAnalyticsLogger.logSkipped("sms_retriever", "phone");
                    return;
                }
                activity.mAnalyticsLogger.logCounter("sms_retriever_foreground_confirm_attempt", null);
                // The params carry the contactpoint, the code, a fixed confirmation source and the
                // auto_confirmation tag. They reach the service inside a Bundle under the
                // confirmationConfirmContactpointParams key.
                ConfirmContactpointMethod.Params params = new ConfirmContactpointMethod.Params(contactpoint, code,
                        AbrState.CONFIRMATION_SOURCE, "auto_confirmation");
                Bundle bundle = new Bundle();
                bundle.putParcelable("confirmationConfirmContactpointParams", params);
                BlueServiceOperationFactory factory = activity.mBlueServiceOperationFactory;
                CallerContext context = activity.CONTEXT;
                ServiceOperation operation = factory.newInstance(ConstantStrings.get(90), bundle, 0, context).start();
                // The running operation is registered under a fixed task key, with
                // SmsConfirmCallback receiving its result. onStop calls cancelAll on the same
                // runner.
                activity.mMutationRunner.addTask("SMS_RETRIEVER_CONFIRM_ACCOUNT", operation, new SmsConfirmCallback(activity));
            }
        }
    }

    @Override
    public final void onActivityDestroy() {
        // Unregisters the receivers registered in onActivityCreate and nulls the helper, so a
        // second call skips this step. The confirmation funnel is then ended before the superclass
        // teardown.
        TabLifecycleHelper lifecycleHelper = this.mLocalTabLifecycleHelper;
        if (lifecycleHelper != null) {
            lifecycleHelper.unregister();
            this.mLocalTabLifecycleHelper = null;
        }
        FeedPrefetchTracker funnelLogger = this.mFunnelLogger;
        if (funnelLogger != null) {
            funnelLogger.endFunnel(FunnelEvents.CONFIRMATION_FUNNEL);
        }
        super.onActivityDestroy();
    }

    @Override
    public final void onActivityCreate(Bundle bundle) {
        super.onActivityCreate(bundle);
        // Dependencies are resolved from the locator before the layout is set. Several
        // constructions here keep no reference to the object they create.
        ServiceLocator locator = ServiceLocator.get(this);
        mScopeState = new ScopeState(1, locator);
        mBroadcastManagerProvider = AppStateProvider.getInstance(locator);
        mUploadSessionManager = UploadSessionManager.getInstance(locator);
        mBooleanExperimentReader = FeatureFlagsProvider.getInstance(locator);
        mConfirmationLogger = new ConfirmationLogger(locator);
        SmsFeatureModule.getInstance(locator);
        mInterstitialController = InterstitialController.getInstance(locator);
        mFunnelLogger = FunnelLoggerImpl.getInstance(locator);
        new AssistedProvider(locator, 0);
        mLoginStateChecker = new LoginStateChecker(locator);
        mLoggingModule = new LoggingModule(locator);
        prefillPhoneNumberProvider = PrefillPhoneProviderFactory.getProvider(locator);
        new ContactPointFeatureModule(locator);
        mAnalyticsLogger = new AnalyticsLogger(locator);
        new ConfirmationLogEvent(locator);
        mContactPointsProvider = new ContactPointsProvider(locator);
        mBlueServiceOperationFactory = BlueServiceFactoryProvider.getInstance(locator);
        mContactPointHelper = new ContactPointHelper(locator);
        mMutationRunner = MutationRunner.getInstance(locator);
        new ConfirmModule(locator);
        // The layout must hold the confirmation fragment looked up below, because its fields are
        // written without a null check.
        setContentView(2132345211);
        Intent intent = getIntent();
        // Every extra is read under a key from ConstantStrings, and each boolean falls back to
        // false when missing.
        mContactpoint = (Contactpoint) intent.getParcelableExtra(ConstantStrings.get(491));
        mCanDismiss = intent.getBooleanExtra(ConstantStrings.get(490), false);
        mRequiresLaunchAuth = intent.getBooleanExtra(ConstantStrings.get(494), false);
        mHasBackNavigation = intent.getBooleanExtra(ConstantStrings.get(492), false);
        mResultTag = intent.getStringExtra(ConstantStrings.get(497));
        mResultTracking = intent.getStringExtra(ConstantStrings.get(498));
        ConfirmationFragment confirmationFragment = (ConfirmationFragment) getSupportFragmentManager().findFragmentById(2131363284);
        mConfirmationFragment = confirmationFragment;
        // A non-dismissible screen is marked blocked. Dismissal with launch auth is flagged only
        // when dismissing is allowed.
        if (!mCanDismiss) {
            confirmationFragment.mConfirmationData.isBlocked = true;
        } else if (mRequiresLaunchAuth) {
            confirmationFragment.mConfirmationData.isDismissibleWithLaunchAuth = true;
        }
        confirmationFragment.mConfirmationData.setContactpoint(mContactpoint);
        AccountConfirmationData data = confirmationFragment.mConfirmationData;
        data.requiresLaunchAuth = mRequiresLaunchAuth;
        data.hasBackNavigation = mHasBackNavigation;
        data.resultTag = mResultTag;
        data.resultTracking = mResultTracking;
        boolean fromQuickPromotion = intent.getBooleanExtra("qp", false);
        confirmationFragment.mConfirmationData.fromQuickPromotion = fromQuickPromotion;

        // Auto confirmation is on when bouncing, or when it was not dismissed before and the experiment allows it.
        AutoConfirmHelper autoConfirmHelper = (AutoConfirmHelper) ServiceLocator.getInstance(0, 41798, mScopeState);
        boolean autoConfirmEnabled = false;
        // Example: not bouncing, a current user, no bounce pref under that user's id, eligible,
        // experiment value 2, gives enabled. A value of 1, an existing pref or no current user
        // leaves it disabled.
        if (!intent.getBooleanExtra("extra_is_bouncing", false)) {
            if (autoConfirmHelper.mUserProvider.get() != null) {
                FbSharedPreferences preferences = (FbSharedPreferences) ServiceLocator.getInstance(2, 34166, autoConfirmHelper.mScopeState);
                String userId = ((User) autoConfirmHelper.mUserProvider.get()).id;
                if (!preferences.contains((PrefKey2) ((ConfigSource) PrefKeyFactory.BOUNCE_PREF_ROOT).extend(userId))
                        && AutoConfirmHelper.isEligible(autoConfirmHelper)
                        && ((QuickExperimentReader) ServiceLocator.getInstance(1, 9892, autoConfirmHelper.mScopeState)).readInt(ConfirmExperimentParams.AUTO_CONFIRM_PARAM, true) >= 2) {
                    autoConfirmEnabled = true;
                }
            }
        } else {
            autoConfirmEnabled = true;
        }
        confirmationFragment.mConfirmationData.autoConfirmEnabled = autoConfirmEnabled;
        // The mode comes from the intent through the helper. The prompt check below calls the same
        // method again and allows the prompt only in mode 1.
        int confirmationMode = ((AutoConfirmHelper) ServiceLocator.getInstance(0, 41798, mScopeState)).getConfirmationMode(intent);
        confirmationFragment.mConfirmationData.confirmationMode = confirmationMode;
        AutoConfirmHelper promptHelper = (AutoConfirmHelper) ServiceLocator.getInstance(0, 41798, mScopeState);
        Object user = promptHelper.mUserProvider.get();
        // The prompt ends up true only with a current user, no stored prompt pref under that
        // user's id, and mode 1. It is false when there is no user.
        boolean showAutoConfirmPrompt = true;
        if (user != null) {
            FbSharedPreferences preferences = (FbSharedPreferences) ServiceLocator.getInstance(2, 34166, promptHelper.mScopeState);
            String userId = ((User) promptHelper.mUserProvider.get()).id;
            if (preferences.contains((PrefKey2) ((ConfigSource) PrefKeyFactory.PROMPT_PREF_ROOT).extend(userId)) || promptHelper.getConfirmationMode(intent) != 1) {
                showAutoConfirmPrompt = false;
            }
        } else {
            showAutoConfirmPrompt = false;
        }
        confirmationFragment.mConfirmationData.showAutoConfirmPrompt = showAutoConfirmPrompt;
        String launchSource = intent.getStringExtra(ConstantStrings.get(499));
        confirmationFragment.mConfirmationData.launchSource = launchSource;

        // The funnel is started and tagged with the flow tag. When a contactpoint is set, it is
        // also tagged with that contactpoint's type name.
        FeedPrefetchTracker funnelLogger = confirmationFragment.mFunnelLogger;
        FunnelEventType funnel = FunnelEvents.CONFIRMATION_FUNNEL;
        funnelLogger.startFunnel(funnel);
        confirmationFragment.mFunnelLogger.addTag(funnel, confirmationFragment.mConfirmationData.getFlowTag());
        Contactpoint currentContactpoint = confirmationFragment.mConfirmationData.contactpoint;
        if (currentContactpoint != null) {
            confirmationFragment.mFunnelLogger.addTag(funnel, currentContactpoint.type.name());
        }
        ConfirmStepTracker stepTracker = confirmationFragment.mStepTracker;
        // Registers the auto-confirm finish step in the tracker's map before any navigation
        // happens.
        stepTracker.mSteps.put(AutoConfirmStep.AUTO_CONFIRM_FINISH, ConfirmStepTracker.createStep(stepTracker, true, true));
        ContactPointSuggestions suggestions = ((ContactPointSuggester) ServiceLocator.getInstance(0, 41802, confirmationFragment.mScopeState)).getSuggestions(AbrState.SUGGESTIONS_SCOPE);
        List prefillContactPoints;
        int contactpointCount;
        // Counts the suggested prefill contactpoints. Null suggestions, a null list or an empty
        // list each count as zero.
        if (suggestions != null && (prefillContactPoints = suggestions.prefillContactPoints) != null
                && !prefillContactPoints.isEmpty()) {
            contactpointCount = suggestions.prefillContactPoints.size();
        } else {
            contactpointCount = 0;
        }
        List contactpoints = confirmationFragment.mConfirmationData.contactpoints;
        // Example: one suggestion plus two existing contactpoints gives 3, which meets the
        // threshold of 1. The switch still shows only if flag 583 is also on. With no suggestions
        // and no contactpoints the total is 0, so the switch is hidden.
        boolean showContactpointSwitch = (contactpoints != null && !contactpoints.isEmpty() ? contactpointCount + confirmationFragment.mConfirmationData.contactpoints.size() : contactpointCount) >= 1
                && confirmationFragment.mExperimentConfig.mBooleanExperimentReader.getBoolean(583, false);
        confirmationFragment.mConfirmationData.showContactpointSwitch = showContactpointSwitch;
        ((NavigableFragment) confirmationFragment).navigateTo(ConfirmStepTracker.createStep(confirmationFragment.mStepTracker, false, false).build());

        // Both actions share one builder, so the single helper stored in mLocalTabLifecycleHelper
        // is the one onActivityDestroy unregisters.
        BroadcastReceiverBuilder receiverBuilder = mBroadcastManagerProvider.newReceiverBuilder();
        receiverBuilder.addAction("action_background_contactpoint_confirmed", mBackgroundContactpointConfirmedReceiver);
        receiverBuilder.addAction("action_sms_retriever_code_received", mSmsRetrieverReceiver);
        (mLocalTabLifecycleHelper = receiverBuilder.build()).register();
        SmsRetrieverStarter.setUp(this);
        // The title bar must be found before setupTitleBar, which uses it whenever the screen is
        // dismissible.
        mTitleBar = (TitleBar) findViewById(2131370007);
        setupTitleBar();
        mTitleBar.setHasBackButton(true);
        String ref = intent.getStringExtra("extra_ref");
        AnalyticsLogger analyticsLogger = mAnalyticsLogger;
        Contactpoint contactpoint = mContactpoint;
        boolean canDismiss = mCanDismiss;
        // The started event records the normalized contactpoint, its type, the blocked flag as a
        // string, and the extra_ref value. Since mContactpoint's fields are read here, the
        // contactpoint extra is required.
        AnalyticsLogger.setState(analyticsLogger, "started");
        HashMap map = new HashMap<>();
        map.put("current_contactpoint", contactpoint.normalized);
        map.put("current_contactpoint_type", contactpoint.type.name());
        map.put("is_blocked", String.valueOf(!canDismiss));
        map.put("ref", ref);
        AnalyticsLogger.logEvent(analyticsLogger, ConfirmEventNames.getName(AbrState.SCREEN_STARTED), null, map);
        mInterstitialController.trigger(PrefillEvents.forState(AbrState.PREFILL_TRIGGER));
        // Runs last, after the receivers are registered, and tries any pending SMS code for auto
        // confirmation.
        startSmsRetrieverConfirm(this, mContactPointsProvider.getPendingContactpoint(), mContactPointsProvider.getPendingCode());
    }

    @Override
    public final void onCancelRequested() {
        // Leaves or asks about logging out depending on mCanDismiss, through the same static
        // helper the dialog logic lives in.
        showLogoutDialogOrFinish(this);
    }

    @Override
    public final void refreshTitleBar() {
        // With back navigation, the refresh listener is set first. setupTitleBar then replaces it
        // with the back listener whenever dismissing is allowed, so it stays in effect only on a
        // blocked screen.
        if (this.mHasBackNavigation) {
            RefreshTitleBarListener listener = new RefreshTitleBarListener(this);
            this.mTitleBar.setOnToolbarButtonListener(listener);
        }
        setupTitleBar();
    }

    @Override
    public final void replaceTitleBarButton(TitleBarButtonSpec spec) {
        // Clearing first leaves the title bar with exactly the one given button.
        this.mTitleBar.clearButtonSpecs();
        this.mTitleBar.setButtonSpecs(ImmutableList.of(spec));
    }

    @Override
    public final void setTitleResource(int n) {
        this.mTitleBar.setTitle(n);
    }

    @Override
    public final void setTitleText(CharSequence seq) {
        this.mTitleBar.setTitle(seq);
    }

    @Override
    public final void onBackPressed() {
        // Scans the shadow back stack entries for any poppable one. The screen counts as at its
        // root when none is poppable, and that includes an empty stack.
        BackStackHolder backStack = ((NavigableFragment) mConfirmationFragment).mBackStackHandler;
        int n = 0;
        boolean atRoot;
        while (true) {
            if (n >= backStack.mEntries.size()) {
                atRoot = true;
                break;
            }
            if (((NavigableFragmentControllerBackStackHandler.ShadowBackstackEntry) backStack.mEntries.get(n)).poppable) {
                atRoot = false;
                break;
            }
            n++;
        }
        if (atRoot) {
            // At the root, a dismissible screen without launch auth logs the dismissal with
            // back_button as the exit reason, ends the analytics session and finishes. Otherwise
            // the back press is swallowed and nothing happens.
            if (mCanDismiss && !mRequiresLaunchAuth) {
                mAnalyticsLogger.logScreenEvent(AbrState.SCREEN_DISMISSED, null, null);
                mAnalyticsLogger.setExitReason("back_button");
                mAnalyticsLogger.endSession();
                finish();
            }
            return;
        }
        ((NavigableFragment) mConfirmationFragment).popBackStack();
    }

    @Override
    public final void onStop() {
        // Cancels the runner's tasks, such as an SMS retriever confirm started during create,
        // before the superclass stops.
        mMutationRunner.cancelAll();
        super.onStop();
    }

    @Override
    public void setCustomTitle(View view) {
        this.mTitleBar.setCustomTitleView(view);
    }

    public final void setProgressVisible(boolean bl) {
    }

    @Override
    public final void setNavigationEnabled(boolean bl) {
    }

    @Override
    public final void setFragmentListener(FragmentListener fragmentListener) {
    }

    public final void addTitleBarButton(TitleBarButtonSpec spec) {
    }
}
