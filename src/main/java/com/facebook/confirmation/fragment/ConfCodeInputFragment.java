/*
 * Base for the code-entry screens, which choose their text, icon and next flow state by whether
 * the instance is a ConfPhoneCodeInputFragment. sendConfirmationCode sends the code in one of two
 * ways, picked by confirmationData.sendCodeViaMutation: a service operation tracked by
 * tasksManager, or a GraphQL mutation whose callback runs on executorService. For a phone contact
 * point, the first send also starts the auto-confirm starter. onFragmentCreate resolves the
 * dependencies, logs creation, may send a code at once, and may start auto-confirm again under a
 * gatekeeper.
 */
package com.facebook.confirmation.fragment;

import app.selfupdate.ConstantStrings;
import app.selfupdate.ErrorHandlerProvider;
import surfaces.OperationBuilder;
import app.selfupdate.GraphQLParams;
import app.selfupdate.StringUtils;
import surfaces.SmsReceiver;
import app.selfupdate.FutureCallbacks;
import app.selfupdate.LicenseProvider;
import surfaces.GraphQlRequest;
import surfaces.GraphQlRequestFactory;
import app.selfupdate.ServiceOperation;
import surfaces.AnalyticsLogger;
import app.selfupdate.SharedPrefsProvider;
import surfaces.ContactpointUtils;
import surfaces.AutoConfirmHelper;
import surfaces.GatekeeperHolder;
import app.selfupdate.ExecutorProvider;
import surfaces.ServiceLocator;
import app.selfupdate.ScopeState;
import app.selfupdate.BoundInjectorProvider;
import surfaces.AutoConfirmStarter;
import surfaces.EventLogger;
import surfaces.ResendCodeCallback;
import surfaces.SendCodeCallback;
import surfaces.ConfirmationFlowEvent;
import surfaces.RegistrationUtils;
import app.selfupdate.AbrState;
import app.selfupdate.InjectLazy;
import app.selfupdate.InjectProvider;
import surfaces.BlueServiceFactoryProvider;
import surfaces.LazyProviderFactory;
import app.selfupdate.GatekeeperStore;
import surfaces.ColorRes;
import surfaces.ColorResolver;
import surfaces.SendCodeMutation;
import surfaces.ConfigPrefetcher;
import app.selfupdate.UploadSessionManager;
import surfaces.ActionHandler;
import surfaces.ContactpointHelper;
import surfaces.ProgressDialog;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.common.callercontext.CallerContextable;
import com.facebook.confirmation.model.AccountConfirmationData;
import com.facebook.confirmation.protocol.SendConfirmationCodeMethod;
import com.facebook.fbservice.ops.BlueServiceOperationFactory;
import com.facebook.graphql.calls.GQLCallInputCInputShape1S0000000;
import com.facebook.growth.model.Contactpoint;
import com.facebook.growth.model.ContactpointType;
import com.facebook.prefs.shared.FbSharedPreferences;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

/**
 * Subclasses share the fields set in onFragmentCreate; the resource getters branch on whether the
 * instance is a ConfPhoneCodeInputFragment.
 */
public abstract class ConfCodeInputFragment extends ConfInputFragment implements CallerContextable {
    public View contentView;
    public EditText codeInput;
    public TextView titleText;
    public TextView descriptionText;
    public GatekeeperHolder gatekeeperHolder;
    public EventLogger eventLogger;
    public AutoConfirmHelper autoConfirmHelper;
    public BlueServiceOperationFactory blueServiceOperationFactory;
    public SmsReceiver smsReceiver;
    public ActionHandler firstActionHandler;
    public ActionHandler secondActionHandler;
    public ActionHandler thirdActionHandler;
    public LicenseProvider licenseProvider;
    public ScopeState scopeState;
    /**
     * Resolved lazily; get() is called only when a phone contact point needs auto-confirm.
     */
    public InjectLazy autoConfirmStarter;
    public FbSharedPreferences sharedPreferences;
    public ErrorHandlerProvider tasksManager;
    public UploadSessionManager uploadSessionManager;
    public AnalyticsLogger analyticsLogger;
    public ContactpointHelper contactpointHelper;
    public String confirmationCode;
    public ExecutorService executorService;
    public InjectProvider injectProvider;
    public final CallerContext callerContext = CallerContext.forClass(ConfCodeInputFragment.class);
    /**
     * Counts calls to sendConfirmationCode, so that only the first call can start auto-confirm.
     */
    private int sendCodeAttempts = 0;

    /**
     * Picks the description from the contact point type and, for phone, from the flow type
     * ordinal: 0 and 1 each have their own text, other ordinals share a third, and every non-phone
     * type uses one fixed text.
     */
    public static void updateDescription(ConfCodeInputFragment fragment) {
        Resources resources = ((Fragment) fragment).A0l();
        AccountConfirmationData data = ((ConfInputFragment) fragment).confirmationData;
        int textRes;
        if (data.contactpoint.type == ContactpointType.PHONE) {
            switch (ContactpointUtils.ordinalOf(data.flowType)) {
                case 0:
                    textRes = 2131888640;
                    break;
                case 1:
                    textRes = 2131888643;
                    break;
                default:
                    textRes = 2131888642;
                    break;
            }
        } else {
            textRes = 2131888639;
        }
        SpannableString text = fragment.autoConfirmHelper.formatWithContactpoint(resources, textRes);
        // Content description and visible text get the same formatted string, so accessibility
        // reads what is shown.
        fragment.descriptionText.setContentDescription(text);
        fragment.descriptionText.setText(text);
        // Style 0 is Typeface.NORMAL, which clears any bold or italic left on the view.
        fragment.descriptionText.setTypeface(null, 0);
    }

    /**
     * Increments before the && is tested, so email sends also use up the first attempt: a first
     * email send followed by a phone send starts nothing.
     */
    public static void sendConfirmationCode(ConfCodeInputFragment fragment, boolean showProgress) {
        // Only the first send for a phone contact point starts the auto-confirm listener.
        if (++fragment.sendCodeAttempts <= 1 && ((ConfInputFragment) fragment).confirmationData.contactpoint.type == ContactpointType.PHONE) {
            ((AutoConfirmStarter) fragment.autoConfirmStarter.get()).start(((Fragment) fragment).getContext(), ((ConfInputFragment) fragment).confirmationData.contactpoint);
        }
        AccountConfirmationData data = ((ConfInputFragment) fragment).confirmationData;
        // Service-operation path, used when sendCodeViaMutation is false.
        if (!data.sendCodeViaMutation) {
            SendConfirmationCodeMethod.Params params = new SendConfirmationCodeMethod.Params(data.contactpoint, false);
            Bundle bundle = new Bundle();
            bundle.putParcelable("confirmationSendConfirmationCodeParams", params);
            ContactpointType type = ((ConfInputFragment) fragment).confirmationData.contactpoint.type;
            ContactpointType phoneType = ContactpointType.PHONE;
            // The defaults are the email texts, replaced below for phone; resultTextRes goes to
            // ResendCodeCallback.
            int progressTextRes = 2131887949;
            int resultTextRes = 2131887948;
            if (type == phoneType) {
                progressTextRes = 2131887951;
                resultTextRes = 2131887950;
            }
            ((ConfInputFragment) fragment).confirmationLogger.logSendCode(params);
            BlueServiceOperationFactory factory = fragment.blueServiceOperationFactory;
            CallerContext context = fragment.callerContext;
            OperationBuilder operationBuilder = factory.newInstance(ConstantStrings.get(91), bundle, 0, context);
            // No progress dialog is shown when showProgress is false, as in the call from
            // onFragmentCreate.
            operationBuilder.setProgressIndicator(showProgress ? new ProgressDialog(((Fragment) fragment).getContext(), progressTextRes) : null);
            ServiceOperation operation = operationBuilder.start();
            // Every send on this path uses the same fixed future key.
            fragment.tasksManager.addFuture("RESEND_CONF_CODE_FUTURE", operation, new ResendCodeCallback(fragment, params, showProgress, resultTextRes));
            return;
        }
        // Mutation path: the input carries the country code, normalized contact point, reason,
        // flow source and session id.
        fragment.eventLogger.logEvent(AbrState.SEND_CODE_VIA_MUTATION, null, null);
        GQLCallInputCInputShape1S0000000 input = new GQLCallInputCInputShape1S0000000(487);
        input.setFieldValue(((ConfInputFragment) fragment).confirmationData.contactpoint.isoCountryCode, 52);
        input.setFieldValue(((ConfInputFragment) fragment).confirmationData.contactpoint.normalized, 45);
        input.setFieldValue(RegistrationUtils.toInputValue(((ConfInputFragment) fragment).confirmationData.reason), 219);
        String flowSource = ((ConfInputFragment) fragment).confirmationData.flowSource;
        // A null, empty or literal "null" flow source becomes "ACQUISITION"; any other value is
        // upper-cased with Locale.US, for example "settings" becomes "SETTINGS".
        input.setFieldValue(!StringUtils.isNullOrEmpty(flowSource) && !flowSource.equals("null") ? flowSource.toUpperCase(Locale.US) : "ACQUISITION", 185);
        input.setFieldValue(((ConfInputFragment) fragment).confirmationData.flowSessionId, 188);
        SendCodeMutation mutation = new SendCodeMutation();
        ((GraphQLParams) mutation).setParam("input", input);
        GraphQlRequest request = GraphQlRequestFactory.create(mutation);
        // This future is not added to tasksManager, and SendCodeCallback is run on
        // executorService.
        FutureCallbacks.addCallback(fragment.licenseProvider.execute(request), new SendCodeCallback(fragment), fragment.executorService);
    }

    @Override
    public final void A19() {
        // Cancels the futures held by tasksManager, such as RESEND_CONF_CODE_FUTURE, before the
        // superclass runs its own A19.
        this.tasksManager.cancelAll();
        super.A19();
    }

    @Override
    public final void onFragmentCreate(Bundle bundle) {
        // All fields are assigned before sendConfirmationCode may run below, because it reads
        // eventLogger, blueServiceOperationFactory, licenseProvider, executorService, tasksManager
        // and autoConfirmStarter.
        super.onFragmentCreate(bundle);
        ServiceLocator serviceLocator = ServiceLocator.get(((Fragment) this).getContext());
        this.scopeState = new ScopeState(1, serviceLocator);
        this.blueServiceOperationFactory = BlueServiceFactoryProvider.getInstance(serviceLocator);
        this.uploadSessionManager = UploadSessionManager.getInstance(serviceLocator);
        this.autoConfirmHelper = new AutoConfirmHelper(serviceLocator);
        this.analyticsLogger = AnalyticsLogger.getInstance(serviceLocator);
        this.smsReceiver = SmsReceiver.getInstance(serviceLocator);
        this.contactpointHelper = ContactpointHelper.getInstance(serviceLocator);
        this.licenseProvider = LicenseProvider.getInstance(serviceLocator);
        this.eventLogger = new EventLogger(serviceLocator);
        this.executorService = ExecutorProvider.getExecutorService(serviceLocator);
        this.autoConfirmStarter = BoundInjectorProvider.of(41796, serviceLocator);
        this.injectProvider = LazyProviderFactory.getInstance(serviceLocator);
        this.gatekeeperHolder = new GatekeeperHolder(serviceLocator);
        this.tasksManager = ErrorHandlerProvider.getInstance(serviceLocator);
        this.sharedPreferences = SharedPrefsProvider.getInstance(serviceLocator);
        ConfigPrefetcher.getInstance(serviceLocator);
        this.eventLogger.logEvent(AbrState.CONF_CODE_INPUT_CREATED, null, null);
        // Sends without a progress dialog.
        if (super.confirmationData.sendCodeOnCreate) {
            sendConfirmationCode(this, false);
        }
        // This check does not look at sendCodeAttempts, so for a phone contact point the starter
        // can run both here and inside sendConfirmationCode.
        if (((Fragment) this).getContext() != null) {
            Contactpoint contactpoint = super.confirmationData.contactpoint;
            if (contactpoint != null && contactpoint.type == ContactpointType.PHONE
                    && ((GatekeeperStore) this.gatekeeperHolder.store).getBoolean(286031937017502L)) {
                ((AutoConfirmStarter) this.autoConfirmStarter.get()).start(((Fragment) this).getContext(), super.confirmationData.contactpoint);
            }
        }
    }

    @Override
    public final void showError(String message) {
        // mutate() gives this field its own background drawable, so the error tint does not spread
        // to other views that share the same drawable state.
        this.codeInput.getBackground().mutate()
                .setColorFilter(ColorResolver.getColor(((Fragment) this).getContext(), ColorRes.ERROR_TINT), PorterDuff.Mode.SRC_ATOP);
        super.showError(message);
    }

    @Override
    public final int getSwitchContactpointTextRes() {
        // The phone screen gets its own text, and every other subclass gets the email text.
        if (!(this instanceof ConfPhoneCodeInputFragment)) {
            return 2131887868;
        }
        return 2131887869;
    }

    @Override
    public final ConfirmationFlowEvent getSwitchContactpointState() {
        if (!(this instanceof ConfPhoneCodeInputFragment)) {
            return ConfirmationFlowEvent.UPDATE_PHONE;
        }
        return ConfirmationFlowEvent.UPDATE_EMAIL;
    }

    public final int getHeaderTextRes() {
        if (!(this instanceof ConfPhoneCodeInputFragment)) {
            return 2131889274;
        }
        return 2131896654;
    }

    public final int getPromptTextRes() {
        if (!(this instanceof ConfPhoneCodeInputFragment)) {
            return 2131887852;
        }
        return 2131887854;
    }

    public final int getIconRes() {
        if (!(this instanceof ConfPhoneCodeInputFragment)) {
            return 2132215108;
        }
        return 2132214721;
    }

    public final int getUpdateContactpointTextRes() {
        if (!(this instanceof ConfPhoneCodeInputFragment)) {
            return 2131896378;
        }
        return 2131896389;
    }

    /**
     * Unlike getSwitchContactpointState, this keeps the current kind: phone leads to UPDATE_PHONE,
     * others to UPDATE_EMAIL.
     */
    public final ConfirmationFlowEvent getUpdateContactpointState() {
        if (!(this instanceof ConfPhoneCodeInputFragment)) {
            return ConfirmationFlowEvent.UPDATE_EMAIL;
        }
        ((ConfPhoneCodeInputFragment) this).eventLogger.logEvent(AbrState.UPDATE_PHONE_CLICKED, null, null);
        return ConfirmationFlowEvent.UPDATE_PHONE;
    }
}
