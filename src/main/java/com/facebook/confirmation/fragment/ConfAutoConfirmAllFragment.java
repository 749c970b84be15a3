/*
 * Collects suggested contact points and tries to confirm each one through its own GraphQL request,
 * then reports failures once no request is still pending. addSuggestion fills suggestionItems and
 * the per-source and per-type counters. confirmSuggestedContactpoint sends a request for one list
 * index and raises pendingConfirmCount. onConfirmFailure lowers that count, gathers failed
 * indices, and logs and alerts only after the last pending failure. onFragmentCreate must run
 * first, because every helper reads the fields it assigns from the service locator.
 */
package com.facebook.confirmation.fragment;

import app.selfupdate.ErrorHandlerProvider;
import app.selfupdate.GraphQLParams;
import surfaces.ServiceWarmer;
import app.selfupdate.LicenseProvider;
import surfaces.GraphQlRequest;
import surfaces.GraphQlRequestFactory;
import surfaces.AnalyticsLogger;
import surfaces.ContactpointValue;
import app.selfupdate.SharedPrefsProvider;
import surfaces.AutoConfirmHelper;
import surfaces.GatekeeperHolder;
import app.selfupdate.JsonDeserializer;
import app.selfupdate.JsonMapperHolder;
import surfaces.ServiceLocator;
import app.selfupdate.ScopeState;
import surfaces.ConfirmationDataSource;
import surfaces.AutoConfirmLogger;
import surfaces.PrefsKeys;
import surfaces.RegistrationIdProvider;
import surfaces.ConfirmFutureCallback;
import surfaces.ConfirmationFlowEvent;
import surfaces.DismissClickListener;
import surfaces.SuggestionItem;
import surfaces.AlertDialogBuilder;
import app.selfupdate.StringUtils2;
import app.selfupdate.AbrState;
import app.selfupdate.PrefsEditor;
import surfaces.BlueServiceFactoryProvider;
import surfaces.AutoConfirmParams;
import app.selfupdate.MapperFactory;
import app.selfupdate.UploadSessionManager;
import surfaces.ActionListener;
import surfaces.ProgressDialog;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.account.common.model.ContactPointSuggestions;
import com.facebook.common.callercontext.CallerContext;
import com.facebook.common.callercontext.CallerContextable;
import com.facebook.confirmation.model.AccountConfirmationData;
import com.facebook.fbservice.ops.BlueServiceOperationFactory;
import com.facebook.graphql.calls.GQLCallInputCInputShape1S0000000;
import com.facebook.graphql.calls.GraphQlCallInput;
import com.facebook.growth.model.ContactpointType;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The static helpers take the fragment as an explicit argument and work directly on its public
 * fields.
 */
public final class ConfAutoConfirmAllFragment extends ConfInputFragment implements CallerContextable {
    /**
     * emailCount, headerCount, oauthCount, phoneCount and uigCount are raised only by
     * addSuggestion: once per suggestion for its source and once for its type.
     */
    public int emailCount;
    public int checkedCount;
    public int headerCount;
    public int confirmedCount;
    public int oauthCount;
    public int phoneCount;
    public int failedCount;
    public int skippedCount;
    public int uigCount;
    public TextView headerText;
    public TextView subtitleText;
    public ContactPointSuggestions contactPointSuggestions;
    public ConfirmationDataSource confirmationDataSource;
    public JsonMapperHolder jsonMapper;
    public AccountConfirmationData accountConfirmationData;
    public AutoConfirmHelper autoConfirmHelper;
    public BlueServiceOperationFactory blueServiceOperationFactory;
    public LicenseProvider licenseProvider;
    public ScopeState scopeState;
    public AutoConfirmLogger autoConfirmLogger;
    public FbSharedPreferences sharedPreferences;
    public ActionListener firstActionListener;
    public ActionListener secondActionListener;
    public ActionListener thirdActionListener;
    public ActionListener fourthActionListener;
    public ActionListener fifthActionListener;
    public ErrorHandlerProvider tasksManager;
    public UploadSessionManager uploadSessionManager;
    public AnalyticsLogger analyticsLogger;
    public String regInstance;
    public HashMap contactpointMap;
    /**
     * Every box here is unchecked by uncheckAllAndFinish before the flow moves on.
     */
    public List checkBoxes;
    /**
     * An index into this list is the key that links a request, its future name and the entries in
     * failedIndices.
     */
    public List suggestionItems;
    /**
     * Failed suggestion indices gathered since the last report; onConfirmFailure clears it after
     * each report.
     */
    public List failedIndices;
    /**
     * In-memory copy of the JSON list that removeStoredContactpoint writes to
     * SUGGESTED_CONTACTPOINTS in shared preferences.
     */
    public List storedContactpoints;
    public final CallerContext callerContext = CallerContext.forClass(ConfAutoConfirmAllFragment.class);
    /**
     * Raised once per request sent and lowered once per onConfirmFailure call; a report fires when
     * it falls to zero or below.
     */
    public int pendingConfirmCount = 0;

    /**
     * Clears every box first, then moves the flow to AUTO_CONFIRM_FINISH.
     */
    public static void uncheckAllAndFinish(ConfAutoConfirmAllFragment fragment) {
        for (CheckBox box : (List<CheckBox>) fragment.checkBoxes) {
            box.setChecked(false);
        }
        ((ConfInputFragment) fragment).moveToState(ConfirmationFlowEvent.AUTO_CONFIRM_FINISH);
    }

    /**
     * Builds the mutation input for suggestion i from the current value and code in
     * confirmationDataSource; either may be null and is then passed on as null.
     */
    public static void confirmSuggestedContactpoint(ConfAutoConfirmAllFragment fragment, int i) {
        GQLCallInputCInputShape1S0000000 input = new GQLCallInputCInputShape1S0000000(5);
        input.setFieldValue(((SuggestionItem) fragment.suggestionItems.get(i)).contactpoint, 45);
        ContactpointValue contactpointValue = fragment.confirmationDataSource.valueSource.getValue();
        input.setFieldValue(contactpointValue != null ? contactpointValue.value : null, 84);
        String code = fragment.confirmationDataSource.codeSource.getCode();
        // Locale.US keeps upper-casing the same on every device locale; for example, a Turkish
        // locale would otherwise map "i" to a dotted capital.
        input.setFieldValue(code != null ? code.toUpperCase(Locale.US) : code, 61);
        ((GraphQlCallInput) input).putString("reg_instance", fragment.regInstance);
        ((GraphQlCallInput) input).putBoolean("should_attempt_auto_confirm", true);
        AutoConfirmParams params = new AutoConfirmParams();
        ((GraphQLParams) params).setParam("input", input);
        GraphQlRequest request = GraphQlRequestFactory.create(params);
        ListenableFuture future = fragment.licenseProvider.execute(request);
        // The key combines the prefix with the index, so requests for different suggestions are
        // tracked under distinct names.
        fragment.tasksManager.addFuture(StringUtils2.concat("CONFIRM_SUGGESTED_CP_FUTURE", String.valueOf(i)), future, new ConfirmFutureCallback(fragment, i));
        // Counted after the future is registered, so onConfirmFailure can balance it.
        fragment.pendingConfirmCount++;
    }

    /**
     * Example: three requests sent gives pending 3; two failures leave pending 1 and no report; a
     * third failure brings it to 0, which logs all three failures and shows the dialog.
     */
    public static void onConfirmFailure(ConfAutoConfirmAllFragment fragment, int i) {
        fragment.pendingConfirmCount--;
        fragment.failedIndices.add(Integer.valueOf(i));
        // Once no request is pending, report the failures grouped by suggestion source.
        if (fragment.pendingConfirmCount <= 0) {
            int oauthFailures = 0;
            int headerFailures = 0;
            int uigFailures = 0;
            for (Integer index : (List<Integer>) fragment.failedIndices) {
                int intValue = index;
                // Indices outside the suggestion list are left out of all three counts.
                if (intValue >= 0 && intValue < fragment.suggestionItems.size()) {
                    Integer source = ((SuggestionItem) fragment.suggestionItems.get(intValue)).source;
                    if (source == AbrState.HEADER_SOURCE) {
                        headerFailures++;
                        continue;
                    }
                    if (source == AbrState.UIG_SOURCE) {
                        uigFailures++;
                        continue;
                    }
                    // Any source that matches neither HEADER_SOURCE nor UIG_SOURCE is counted as
                    // an oauth failure.
                    oauthFailures++;
                }
            }
            HashMap hashMap = new HashMap<>();
            hashMap.put("num_oauth", String.valueOf(oauthFailures));
            hashMap.put("num_header", String.valueOf(headerFailures));
            hashMap.put("num_uig", String.valueOf(uigFailures));
            ((ConfInputFragment) fragment).confirmationLogger.logEvent("auto_confirm_failure", hashMap);
            // Auto-confirm is marked unavailable only when the failure count equals the number of
            // suggestions; for example, 3 of 3 turns it off, while 2 of 3 leaves it as it was.
            if (fragment.suggestionItems.size() == fragment.failedIndices.size()) {
                fragment.accountConfirmationData.autoConfirmAvailable = false;
            }
            // Cleared so the next batch of failures is counted from zero.
            fragment.failedIndices.clear();
            ProgressDialog progressDialog = ((ConfInputFragment) fragment).progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // The dialog cannot be cancelled, so only the positive button with
            // DismissClickListener closes it.
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(((Fragment) fragment).getContext());
            alertDialogBuilder.setMessage(((Fragment) fragment).A0x(2131887211));
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(((Fragment) fragment).A0x(2131889048), new DismissClickListener(fragment));
            alertDialogBuilder.create().show();
        }
    }

    /**
     * Does nothing when the list is null or empty, so the preference is not rewritten in that
     * case.
     */
    public static void removeStoredContactpoint(ConfAutoConfirmAllFragment fragment, String contactpoint) {
        List list = fragment.storedContactpoints;
        if (list != null && !list.isEmpty()) {
            // Walks backwards so that removing an item does not shift indices not yet visited;
            // every equal entry is removed, not just the first.
            for (int i = fragment.storedContactpoints.size() - 1; i >= 0; i--) {
                if (((String) fragment.storedContactpoints.get(i)).equals(contactpoint)) {
                    fragment.storedContactpoints.remove(i);
                }
            }
            String json;
            try {
                json = ((JsonDeserializer) fragment.jsonMapper).toJson(fragment.storedContactpoints);
            } catch (Exception e) {
                // On a serialization error the list has already changed in memory, but the
                // preference keeps its old JSON.
                return;
            }
            PrefsEditor editor = fragment.sharedPreferences.edit();
            editor.putString(PrefsKeys.SUGGESTED_CONTACTPOINTS, json);
            editor.commit();
        }
    }

    /**
     * Source 0 raises headerCount, 1 raises uigCount, 2 raises oauthCount, and any other value
     * raises none; a null source fails when the switch unboxes it.
     */
    public static void addSuggestion(ConfAutoConfirmAllFragment fragment, String contactpoint, ContactpointType type, Integer source) {
        SuggestionItem suggestionItem = new SuggestionItem(contactpoint, type, source);
        fragment.suggestionItems.add(suggestionItem);
        switch (source) {
            case 0:
                fragment.headerCount++;
                break;
            case 1:
                fragment.uigCount++;
                break;
            case 2:
                fragment.oauthCount++;
                break;
            default:
                break;
        }
        // Any type other than PHONE is counted as email.
        if (type == ContactpointType.PHONE) {
            fragment.phoneCount++;
            return;
        }
        fragment.emailCount++;
    }

    @Override
    public final void A19() {
        // Cancels the tracked futures, including the CONFIRM_SUGGESTED_CP_FUTURE ones, before the
        // superclass runs its own A19.
        this.tasksManager.cancelAll();
        super.A19();
    }

    @Override
    public final void onFragmentCreate(Bundle bundle) {
        // The superclass runs first; the rest resolves every dependency from the same service
        // locator.
        super.onFragmentCreate(bundle);
        ServiceLocator serviceLocator = ServiceLocator.get(((Fragment) this).getContext());
        this.scopeState = new ScopeState(1, serviceLocator);
        this.uploadSessionManager = UploadSessionManager.getInstance(serviceLocator);
        this.accountConfirmationData = AccountConfirmationData.getInstance(serviceLocator);
        this.sharedPreferences = SharedPrefsProvider.getInstance(serviceLocator);
        this.jsonMapper = MapperFactory.create();
        this.confirmationDataSource = new ConfirmationDataSource(serviceLocator);
        this.regInstance = RegistrationIdProvider.getRegInstance(serviceLocator);
        this.licenseProvider = LicenseProvider.getInstance(serviceLocator);
        this.autoConfirmHelper = new AutoConfirmHelper(serviceLocator);
        this.blueServiceOperationFactory = BlueServiceFactoryProvider.getInstance(serviceLocator);
        this.autoConfirmLogger = AutoConfirmLogger.getInstance(serviceLocator);
        this.analyticsLogger = AnalyticsLogger.getInstance(serviceLocator);
        this.tasksManager = ErrorHandlerProvider.getInstance(serviceLocator);
        new GatekeeperHolder(serviceLocator);
        ServiceWarmer.getInstance(serviceLocator);
    }
}
