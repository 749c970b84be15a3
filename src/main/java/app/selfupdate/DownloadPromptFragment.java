/*
 * Shows the update prompt with a title, body, download button, optional friend social context and
 * icon, and logs an impression once. A26 resolves every dependency from the service locator, and
 * onCreateView binds the views. A1I then fills those views and restores loggedImpression from
 * saved state, and A1K saves that flag back. Tapping download either redirects to the app store,
 * records a mobile-data opt-in choice, or starts the update through the state controller or the
 * operation manager. Remind-later closes the activity.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.analytics.structuredlogger.base.USLEBaseShapeEvent;
import com.facebook.appupdate.ReleaseInfo;
import com.facebook.appupdate.SocialContact;
import com.facebook.appupdate.SocialContextMetadata;
import com.facebook.common.callercontext.CallerContext;
import com.facebook.common.callercontext.CallerContextable;
import com.facebook.common.util.TriState;
import com.facebook.graphql.calls.GQLCallInputCInputShapeData;
import com.facebook.graphql.query.GQSQStringShapeQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class DownloadPromptFragment extends SelfUpdateFragment
    implements View.OnClickListener, CallerContextable {

  public static final CallerContext callerContext = CallerContext.A05(DownloadPromptFragment.class);

  public final Handler handler = new Handler();
  public String appName;
  public Resources resources;
  public LinearLayout socialContainer;
  public ScopeState serviceHolder;
  public FragmentListener loggerProvider;
  public Installer appContextHolder;
  public IconView profilePicView;
  public AppStoreLauncher appStoreLauncher;
  public TextView titleText;
  public TextView bodyText;
  public Button downloadButton;
  private Button remindLaterButton;
  public TextView friendCountText;
  public boolean loggedImpression = false;
  public CheckBox mobileDataCheckBox;
  public TextView friendsText;
  private int clickCount = 0;
  public ExperimentGate mobileConfig;
  public String playStorePackage;
  public UpdateEligibility updateEligibility;
  public ExecutorService executor;
  public InjectProvider optInProvider;
  public InjectProvider userIdProvider;

  // True when the download should be sent to the Play Store instead.
  private boolean buildLogParams() {
    if (updateEligibility.isEnabled()
        && ((GatekeeperStoreImpl)mobileConfig).getBoolean(2306129569433065692L)) {
      // asBoolean(false) treats an unknown opt-in as not opted in, and the opt-in only counts
      // while the second gate is also on. So with both outer checks passing, an unknown state
      // returns true.
      boolean hasOptedIn = ((TriState)optInProvider.get()).asBoolean(false)
          && ((GatekeeperStoreImpl)mobileConfig).getBoolean(2306129569433786598L);
      return !hasOptedIn;
    }
    return false;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(
        R.layout.download_prompt_layout, container, false);
    titleText = rootView.findViewById(R.id.title_text);
    bodyText = rootView.findViewById(R.id.body_text);
    downloadButton = rootView.findViewById(R.id.download_button);
    remindLaterButton = rootView.findViewById(R.id.remind_later_button);
    profilePicView = (IconView) rootView.findViewById(R.id.selfupdate_social_profile_pic);
    socialContainer = rootView.findViewById(R.id.selfupdate_social_container);

    mobileDataCheckBox =
        rootView.findViewById(R.id.selfupdate_mobile_data_check_box);
    friendCountText = rootView.findViewById(R.id.selfupdate_user_count);
    friendsText = rootView.findViewById(R.id.selfupdate_body_last);

    downloadButton.setOnClickListener(this);
    remindLaterButton.setOnClickListener(this);
    return rootView;
  }

  @Override
  public final void A1I(Bundle savedInstanceState) {
    super.A1I(savedInstanceState);
    if (!activity.usesStateController
        && (activity.operation == null || activity.operation.getOperation() == null)) {
      // This check runs only when no state controller is used, because only then does the prompt
      // depend on the operation manager.
      activity.errorReporter.softReport("DownloadPromptFragment",
          "No available operation or state when calling onActivityCreated(). Operation is "
              + activity.operation);
      activity.finish();
    }
    if (savedInstanceState != null) {
      // The flag is restored so that a recreated fragment does not log the impression again; A1K
      // writes the same key.
      loggedImpression = savedInstanceState.getBoolean("logged_impression");
    }

    final ReleaseInfo releaseInfo = getReleaseInfo();
    long downloadSize = getReleaseInfo().downloadSize;
    // A configured number of extra bytes is added to the displayed size, and a negative configured
    // value is clamped to 0.
    int modifiedDownloadSize = ((GatekeeperStoreImpl)mobileConfig).getInt(568035198109595L, 0);
    if (modifiedDownloadSize < 0) {
      modifiedDownloadSize = 0;
    }
    if (activity.isUpdateRequired()) {
      String title = resources.getString(R.string.dialog_silent_title);
      // The resource string is passed as the default, so the fallback below runs only when the
      // configured value itself is empty or null.
      title = ((GatekeeperStoreImpl)mobileConfig).getString(849510175081144L, title);
      if (TextUtils.isEmpty(title)) {
        activity.errorReporter.softReport("DownloadPromptFragment", "Empty or null configurable string from MC.");
        title = resources.getString(R.string.dialog_silent_title);
      }
      titleText.setText(title);
      String body = resources.getString(R.string.dialog_silent_body, appName);
      body = ((GatekeeperStoreImpl)mobileConfig).getString(849510175015607L, body);
      if (TextUtils.isEmpty(body)) {
        activity.errorReporter.softReport("DownloadPromptFragment", "Empty or null configurable string from MC.");
        body = resources.getString(R.string.dialog_silent_body, appName);
      }
      bodyText.setText(body);
    } else if (((GatekeeperStoreImpl)mobileConfig).getBoolean(286560222386433L)) {
      titleText.setText(resources.getString(R.string.dialog_original_title, appName));
      bodyText.setText(resources.getString(2131896309, appName));
    } else {
      titleText.setText(R.string.dialog_silent_title);
      bodyText.setText(resources.getString(R.string.dialog_silent_body, appName));
    }
    // The size is shown in whole megabytes using integer division. For example, 52,428,800 bytes
    // plus 0 gives 50, and any total under 1,048,576 bytes gives 0.
    downloadButton.setText(
            buildLogParams() ?
                    resources.getString(R.string.mobile_data_review_title) :
                    resources.getString(
                            R.string.dialog_silent_mb_button,
                            (int) ((downloadSize + modifiedDownloadSize)
                                    / 1024L
                                    / 1024L)));

    ReleaseInfo release = activity.releaseInfo;
    if (release != null) {
      SocialContextMetadata socialContextMetadata = release.socialContextMetadata;
      // The social stub is inflated only when a positive friend count is present and the view
      // returned by A0o() is not null.
      if (socialContextMetadata != null && A0o() != null
          && socialContextMetadata.numFriendsOnMoreRecentVersion > 0) {
        ViewStub stub = A0o().findViewById(R.id.self_update_social_stub);
        View socialLayoutGroup = stub.inflate();

        TextView socialText = socialLayoutGroup.findViewById(R.id.selfupdate_social_text);
        ProfilePicturesView contacts =
            (ProfilePicturesView) socialLayoutGroup.findViewById(R.id.selfupdate_social_contact_view);

        socialText.setVisibility(View.VISIBLE);
        SocialTextFormatter formatter =
            (SocialTextFormatter) ServiceLocator.getScoped(0, 41503, serviceHolder);
        int friendCount = (int) socialContextMetadata.numFriendsOnMoreRecentVersion;
        List<SocialContact> socialContacts = socialContextMetadata.mSocialContactList;
        SpannableString socialString;
        if (socialContacts != null && !socialContacts.isEmpty()) {
          int size = socialContacts.size();
          // Name every contact when there are few of them or the count is lower than the list.
          if (friendCount < size || size < 4) {
            friendCount = size;
          }
          // After the adjustment above, friendCount is never lower than the list size, so the
          // one-, two- and three-name branches always have enough contacts. For example, 2
          // contacts with a count of 12 become 2 and both are named. With 5 contacts and a count
          // of 12, the count stays 12. With 6 contacts and a count of 3, the count becomes 6.
          if (friendCount == 1) {
            socialString = StyledStrings.format(formatter.resources, 2131896334,
                new StyledArgument[]{SocialTextFormatter.toStyledArgument(socialContacts.get(0))});
          } else if (friendCount == 2) {
            socialString = StyledStrings.format(formatter.resources, 2131896336,
                new StyledArgument[]{
                    SocialTextFormatter.toStyledArgument(socialContacts.get(0)),
                    SocialTextFormatter.toStyledArgument(socialContacts.get(1))});
          } else if (friendCount == 3) {
            socialString = StyledStrings.format(formatter.resources, 2131896335,
                new StyledArgument[]{
                    SocialTextFormatter.toStyledArgument(socialContacts.get(0)),
                    SocialTextFormatter.toStyledArgument(socialContacts.get(1)),
                    SocialTextFormatter.toStyledArgument(socialContacts.get(2))});
          } else {
            // With four or more, the first two contacts are named and the rest are passed as a
            // plural count in a styled third argument. For example, a count of 12 gives an
            // otherCount of 10.
            Resources formatterResources = formatter.resources;
            int otherCount = friendCount - 2;
            StyledArgument[] arguments = new StyledArgument[3];
            arguments[0] = SocialTextFormatter.toStyledArgument(socialContacts.get(0));
            arguments[1] = SocialTextFormatter.toStyledArgument(socialContacts.get(1));
            arguments[2] = new StyledArgument(
                formatter.resources.getQuantityString(2131755300, otherCount, otherCount), 0,
                new StyleSpan(1), 33);
            socialString = StyledStrings.format(formatterResources, 2131896333, arguments);
          }
        } else {
          // An empty or missing list shows empty text, but the picture view below is still made
          // visible.
          socialString = new SpannableString("");
        }
        socialText.setText(socialString);
        contacts.setVisibility(View.VISIBLE);

        ArrayList<Uri> uris = new ArrayList<>();
        // This loop skips a missing socialContacts list, like the text branch above.
        if (socialContacts != null) {
          for (SocialContact contact : socialContacts) {
            uris.add(contact.profilePicUri);
          }
        }

        // The picture view gets the raw friend count, not the adjusted one. It only re-lays itself
        // out when that count changes.
        int totalCount = (int) socialContextMetadata.numFriendsOnMoreRecentVersion;
        if (contacts.totalCount != totalCount) {
          contacts.totalCount = totalCount;
          contacts.requestLayout();
          contacts.invalidate();
        }
        contacts.setPictureUris(uris);
      }
    }

    // A non-empty icon URI from the release is loaded; otherwise the app's own icon resource is
    // shown.
    String imageUrlString = getReleaseInfo().iconUri;
    if (imageUrlString != null && !imageUrlString.isEmpty()) {
      Uri imageUrl = Uri.parse(imageUrlString);
      profilePicView.setImageUri(imageUrl, callerContext);
    } else {
      profilePicView.setImageResource(appContextHolder.context.getApplicationInfo().icon);
    }

    if (activity.isUpdateRequired()) {
      remindLaterButton.setVisibility(View.GONE);
    }

    // The one flag gates both the funnel event and the impression log, so both fire together at
    // most once per saved state.
    if (!loggedImpression) {
      ((FunnelLogger) ServiceLocator.getScoped(4, 41737, loggerProvider.scope))
          .logEvent(FunnelEvents.DOWNLOAD_PROMPT_SHOWN);
      logImpression("selfupdate2_download_prompt_impression");
      loggedImpression = true;
    }

    // When this gate is on, a query carrying the device ID is sent, and its result is handled by
    // SocialFetchCallback on executor.
    if (((GatekeeperStoreImpl)mobileConfig).getBoolean(286560220485867L)) {
      GQSQStringShapeQuery query = new GQSQStringShapeQuery(939);
      query.setParam(ConstStrings.get(4), null);
      query.setString(((DeviceIdProviderImpl)ServiceLocator.getScoped(2, 34057, serviceHolder)).getDeviceId(), 37);
      QueryRequest request = QueryRequest.from(query);
      FutureUtil.addCallback(((LicenseProvider)ServiceLocator.getScoped(1, 33775, serviceHolder)).query(request),
          new SocialFetchCallback(this), executor);
    }
  }

  @Override
  public final void A1K(Bundle outState) {
    // The flag is written before calling super and is paired with the restore in A1I.
    outState.putBoolean("logged_impression", loggedImpression);
    super.A1K(outState);
  }

  @Override
  public final void A26(Bundle savedInstanceState) {
    super.A26(savedInstanceState);
    ServiceLocator serviceLocator = ServiceLocator.get(getContext());
    // serviceHolder supplies the scoped lookups used later for the text formatter, the device ID
    // and the query client.
    serviceHolder = new ScopeState(3, serviceLocator);
    appName = AppLabelModule.getAppLabel(serviceLocator);
    loggerProvider = new FragmentListener(serviceLocator);
    resources = ContextHelper.getResources(serviceLocator);
    appContextHolder = new Installer(serviceLocator);
    mobileConfig = ExperimentProvider.getInstance(serviceLocator);
    appStoreLauncher = AppStoreLauncher.getInstance(serviceLocator);
    playStorePackage = ContextHelper.getPackageName(serviceLocator);
    updateEligibility = UpdateEligibility.getInstance(serviceLocator);
    executor = ExecutorModule.getExecutorService(serviceLocator);
    optInProvider = IoModule.getProvider(serviceLocator);
    userIdProvider = UserIdModule.getProvider(serviceLocator);
  }

  @Override
  public final void onClick(View view) {
    // On the download path, finish is skipped when an update is started or when the repeat-attempt
    // redirect fires. The Play Store redirect finishes on its own. Finish is also reached when no
    // operation is available.
    if (view == downloadButton) {
      logClick("selfupdate2_download_click");
      // clickCount is not saved in A1K, so it restarts at 0 after recreation. With the gate on,
      // the fifth tap opens the store and leaves the prompt open.
      clickCount++;
      // Fall back to the app store after repeated download attempts.
      if (((GatekeeperStoreImpl)mobileConfig).getBoolean(286560219437277L)
          && clickCount >= 5) {
        logClick("selfupdate2_download_keeps_failing_redirect_to_app_store");
        appStoreLauncher.launch(getContext(), playStorePackage);
        return;
      }
      if (buildLogParams()) {
        logClick("selfupdate2_redirect_to_google_play");
        appStoreLauncher.launch(getContext(), playStorePackage);
        activity.finish();
        return;
      }
      // The choice is logged only while the checkbox is visible. A checked box also sends an
      // opt-in mutation, while an unchecked one is only logged.
      if (mobileDataCheckBox.getVisibility() == View.VISIBLE) {
        boolean logMobileDataDconfigState =
                ((GatekeeperStoreImpl)mobileConfig).getBoolean(286560220354793L);
        if (mobileDataCheckBox.isChecked()) {
          FragmentListener logger = loggerProvider;
          Integer entryPoint = OptInEntryPoint.DOWNLOAD_PROMPT;
          EventLogger eventLogger = ((StructuredLogger)ServiceLocator.getScoped(1, 34199, logger.scope))
              .getEventLogger("appupdate_over_mobile_data_opt_in");
          USLEBaseShapeEvent event = new USLEBaseShapeEvent(eventLogger, 68);
          if (event.isSampled()) {
            event.setBoolean(logMobileDataDconfigState, 6);
            // The label depends on whether the entry point's value equals 1: any other value logs
            // the settings-activity label.
            event.setString(1 - entryPoint.intValue() != 0 ? "mobile_data_settings_activity"
                : "selfupdate2_download_prompt", 295);
            event.log();
          }
          // The mutation input carries the user ID, the device ID and an OPT_IN status.
          GQLCallInputCInputShapeData input = new GQLCallInputCInputShapeData(99);
          input.setString((String) userIdProvider.get(), 3);
          input.setValue(ConstStrings.get(4), null);
          input.setValue("fb_family_device_id",
              ((DeviceIdProviderImpl)ServiceLocator.getScoped(2, 34057, serviceHolder)).getDeviceId());
          input.setValue("mobile_data_upgrade_opt_in_status", "OPT_IN");
          MobileDataOptInMutation mutation = new MobileDataOptInMutation();
          mutation.setInput("data", input);
          MutationRequest request = MutationRequests.create(mutation);
          ((LicenseProvider)ServiceLocator.getScoped(1, 33775, serviceHolder)).mutate(request);
        } else {
          FragmentListener logger = loggerProvider;
          Integer entryPoint = OptInEntryPoint.DOWNLOAD_PROMPT;
          EventLogger eventLogger = ((StructuredLogger)ServiceLocator.getScoped(1, 34199, logger.scope))
              .getEventLogger("appupdate_over_mobile_data_no_opt_in");
          USLEBaseShapeEvent event = new USLEBaseShapeEvent(eventLogger, 67);
          if (event.isSampled()) {
            event.setBoolean(logMobileDataDconfigState, 6);
            event.setString(1 - entryPoint.intValue() != 0 ? "mobile_data_settings_activity"
                : "selfupdate2_download_prompt", 295);
            event.log();
          }
        }
      }
      // Starting an update returns without finishing, so the activity stays open.
      if (activity.usesStateController) {
        activity.getStateController().start();
        return;
      }
      OperationManager operationManager = activity.operation;
      if (operationManager != null) {
        operationManager.start();
        return;
      }
      // This is reached only when there is neither a state controller nor an operation manager.
      // After the report, control falls through to the finish below.
      activity.errorReporter.softReport("DownloadPromptFragment",
          "No available operation or state when calling onClick(). Operation is "
              + operationManager);
    } else if (view == remindLaterButton) {
      logClick("selfupdate2_remind_me_later_click");
    } else {
      throw new IllegalStateException("Unexpected click event on element: " + view);
    }
    // Finish is reached after remind-later and after the missing-operation report on the download
    // path.
    activity.finish();
  }

}
