/*
 * Shows the progress of a running self-update operation and lets the user cancel it or leave the
 * screen. A26 resolves the resources and app label, and onCreateView then binds the views.
 * onResume paints the current operation once through the static updateProgress and then registers
 * progressListener with the activity's operation manager. onPause unregisters that listener. When
 * an update is required, A1I hides and unhooks the cancel and back controls.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.NumberFormat;

public final class DownloadProgressFragment extends SelfUpdateFragment implements View.OnClickListener {

  public AlarmScheduler operationHelper;
  /**
   * This listener is added to the operation manager in onResume and removed in onPause, so the
   * same instance must serve both calls.
   */
  private final OperationCallback progressListener = new DownloadProgressCallback(this);
  public Handler handler;
  public String appName;
  public Resources resources;
  public ProgressBar progressBar;
  public TextView percentText;
  public TextView statusText;
  private Button cancelButton;
  private LinearLayout backLayout;
  private Button openAppButton;

  /**
   * The message is chosen from the seconds left. A value from 1 to 30 is truncated and used both
   * to pick the plural form and as its argument, so 12.7 gives 12. A value from 0 up to but not
   * including 1 gives the unknown-time string. A negative value or one above 30 gives the optional
   * third string, or an empty string when it is null.
   */
  private String getProgressMessage(float progress, int appProgressTextTimeRemaining,
      int appProgressTextUnknownTimeRemaining, Integer appProgressTextPreviewText) {
    if (progress >= 1 && progress <= 30) {
      int totalSeconds = (int)progress;
      return resources.getQuantityString(appProgressTextTimeRemaining, totalSeconds, totalSeconds);
    } else if (progress >= 0 && progress <= 30) {
      return resources.getString(appProgressTextUnknownTimeRemaining);
    } else {
      return appProgressTextPreviewText != null ? resources.getString(appProgressTextPreviewText) : "";
    }
  }

  public static void updateProgress(DownloadProgressFragment fragment, Operation operation) {
    // The branch is chosen by the state's enum position, so reordering those constants changes
    // what runs. Positions 1 and 2 show download progress, 3 and 4 show a full bar with the
    // install text, and any other position leaves the views as they are.
    switch (operation.operationState.ordinal()) {
      case 1:
      case 2:
        if (operation.downloadProgress <= 0) {
          fragment.percentText.setText(R.string.dialog_store_download_progress_start);
          fragment.progressBar.setIndeterminate(true);
        } else {
          // The whole percent of bytes done is guarded so that a zero or unknown size gives 0
          // instead of dividing by zero. For example, 25 of 200 gives 12, which is formatted as
          // the fraction 0.12.
          int percentProgress =
            operation.downloadSize <= 0 ? 0 : (int)(operation.downloadProgress * 100 / operation.downloadSize);
          fragment.percentText.setText(NumberFormat.getPercentInstance().format((double)percentProgress / 100));
          fragment.progressBar.setIndeterminate(false);
          fragment.progressBar.setProgress(percentProgress);
          // No preview string is passed, so more than 30 seconds remaining clears the status text.
          String progressMsg = fragment.getProgressMessage(
            operation.getTimeRemaining(),
            R.plurals.dialog_progress_mb_time_remaining,
            R.string.dialog_progress_mb_unknown_time_remaining,
            null);
          fragment.statusText.setText(progressMsg);
        }
        return;
      case 3:
      case 4:
        fragment.percentText.setText(NumberFormat.getPercentInstance().format(1.0));
        fragment.progressBar.setIndeterminate(true);
        fragment.statusText.setText(R.string.dialog_store_install_progress_middle);
        return;
      default:
        return;
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // resources and appName must already be set by A26, because the open-app label is built from
    // them here.
    View rootView = inflater.inflate(R.layout.download_progress_layout, container, false);
    backLayout = rootView.findViewById(R.id.layout_back_link);
    openAppButton = rootView.findViewById(R.id.open_app_button);
    percentText = rootView.findViewById(R.id.status_percent);
    progressBar = rootView.findViewById(R.id.status_progress);
    statusText = rootView.findViewById(R.id.status_prog_text);
    cancelButton = rootView.findViewById(R.id.selfupdate2_progress_cancel_button);
    openAppButton.setText(resources.getString(R.string.dialog_background_button, appName));
    cancelButton.setVisibility(View.VISIBLE);
    cancelButton.setOnClickListener(this);
    backLayout.setOnClickListener(this);
    return rootView;
  }

  @Override
  public final void A1I(Bundle savedInstanceState) {
    super.A1I(savedInstanceState);
    // The hidden controls also lose their listener, so they no longer send clicks to onClick.
    if (activity.isUpdateRequired()) {
      cancelButton.setVisibility(View.GONE);
      backLayout.setVisibility(View.GONE);
      cancelButton.setOnClickListener(null);
      backLayout.setOnClickListener(null);
    }
  }

  @Override
  public final void A26(Bundle savedInstanceState) {
    super.A26(savedInstanceState);
    ServiceLocator serviceLocator = ServiceLocator.get(getContext());
    appName = AppLabelModule.getAppLabel(serviceLocator);
    handler = MainHandlerProvider.get();
    operationHelper = new AlarmScheduler(serviceLocator);
    resources = ContextHelper.getResources(serviceLocator);
  }

  @Override
  public final void onClick(View view) {
    if (view == backLayout) {
      logClick("selfupdate2_back_to_facebook_download_progress_click");
      activity.finish();
      return;
    }
    if (view != cancelButton) {
      throw new IllegalStateException("Unexpected click event on element: " + view);
    }
    DialogBuilder builder = new DialogBuilder(activity);
    View dialogView = A0m(null).inflate(2132346161, null);
    builder.setView(dialogView);
    PromptDialog dialog = builder.create();
    OperationManager operationManager = activity.operation;
    // Without an operation manager the time is taken as 0, which selects the unknown-time text.
    String message = getProgressMessage(
        operationManager != null ? operationManager.getOperation().getTimeRemaining() : 0.0F,
        2131755298, 2131896303, 2131896302);
    logClick("selfupdate2_cancel_click");
    ((TextView) dialogView.findViewById(2131366438)).setText(message);
    dialogView.findViewById(2131362891).setOnClickListener(new ConfirmCancelListener(this, dialog));
    dialogView.findViewById(2131363379).setOnClickListener(new DismissDialogListener(this, dialog));
    dialog.show();
  }

  @Override
  public final void onPause() {
    super.onPause();
    if (activity.operation != null) {
      // Removing the listener instance that onResume added stops updates reaching the views while
      // the fragment is paused.
      activity.operation.removeCallback(progressListener);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (activity.operation != null && activity.operation.getOperation() != null) {
      // The current state is painted before subscribing, so the views are right even before the
      // first callback arrives.
      updateProgress(this, activity.operation.getOperation());
      activity.operation.addCallback(progressListener);
      OperationManager operationManager = activity.operation;
      boolean showNotice;
      synchronized (operationManager) {
        showNotice = operationManager.flags.showNotice;
      }
      if (showNotice) {
        View windowView = A0o();
        if (windowView != null) {
          // The stub can be inflated only once. Resuming again with the notice on finds no stub
          // because it has already been replaced, and the notice is left as it is.
          ViewStub stub = windowView.findViewById(R.id.ops_usage_permision_stub);
          TextView noticeText = stub != null ? (TextView)stub.inflate() : null;
          if (noticeText != null) {
            noticeText.setVisibility(View.VISIBLE);
          }
        }
        // While the notice is on, both the determinate and the indeterminate drawables use the
        // same resource.
        progressBar.setProgressDrawable(
            ResourceDrawables.getDrawable(this.A0t(), R.drawable.selfupdate_progress_bar));
        progressBar.setIndeterminateDrawable(
            ResourceDrawables.getDrawable(this.A0t(), R.drawable.selfupdate_progress_bar));
      }
    } else {
      // With no operation there is nothing to show, so the problem is reported without throwing
      // and the activity is closed.
      activity.errorReporter.softReport("DownloadProgressFragment",
          "No available operation or state when resuming DownloadProgressFragment. Operation is "
              + activity.operation);
      activity.finish();
    }
  }
}
