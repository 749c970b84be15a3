/*
 * Screen shown when a download fails, offering back, retry and later buttons. onFragmentCreate
 * takes the app label, resources, alarm and update schedulers and navigator from the service
 * locator. onCreateView fills two texts with the label and wires each button to onClick, which
 * branches on the tapped view. Back and later cancel the current operation. Later then either
 * opens the download navigator on API 26 and up or, below that, arms two alarms and records the
 * waiting state in preferences.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public final class DownloadFailedFragment extends SelfUpdateFragment implements View.OnClickListener {
   public Resources resources;
   public AlarmScheduler autoStartHelper;
   public UpdateScheduler updateScheduler;
   public DownloadNavigator downloadNavigator;
   public String appName;
   private View backButton;
   private Button laterButton;
   private Button retryButton;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2132346162, container, false);
      ((TextView)view.findViewById(2131362397)).setText(this.resources.getString(2131896298, this.appName));
      ((TextView)view.findViewById(2131364395)).setText(this.resources.getString(2131896315, this.appName));
      // Buttons are kept in fields so onClick can tell the tapped view apart by reference
      // comparison.
      this.backButton = view.findViewById(2131362395);
      this.retryButton = (Button)view.findViewById(2131368402);
      this.laterButton = (Button)view.findViewById(2131363756);
      this.backButton.setOnClickListener(this);
      this.retryButton.setOnClickListener(this);
      this.laterButton.setOnClickListener(this);
      return view;
   }

   @Override
   public final void onFragmentCreate(Bundle savedInstanceState) {
      super.onFragmentCreate(savedInstanceState);
      // These fields must be set before onCreateView reads resources and appName, or those calls
      // would throw a NullPointerException.
      ServiceLocator injector = ServiceLocator.get(this.getContext());
      this.appName = AppLabelModule.getAppLabel(injector);
      this.resources = ContextHelper.getResources(injector);
      this.autoStartHelper = new AlarmScheduler(injector);
      this.updateScheduler = UpdateScheduler.getInstance(injector);
      this.downloadNavigator = new DownloadNavigator(injector);
   }

   @Override
   public final void onClick(View view) {
      // The operation manager may be null, so each branch checks it before cancelling or retrying;
      // the click is logged either way.
      OperationManager operationManager = super.activity.operationManager;
      if (view == this.backButton) {
         super.logClick("selfupdate2_back_to_facebook_download_failed_click");
         if (operationManager != null) {
            operationManager.cancel();
         }

         // Back also clears the alarms of this fragment's own AlarmScheduler, while the later
         // branch below sets alarms.
         this.autoStartHelper.cancelAlarms();
      } else {
         if (view == this.retryButton) {
            super.logClick("selfupdate2_retry_download_click");
            if (operationManager != null) {
               operationManager.retry();
            }

            // Retry returns here and leaves alarms and preferences untouched.
            return;
         }

         if (view != this.laterButton) {
            // Only the three wired buttons are expected; any other view is treated as a
            // programming error.
            throw new IllegalStateException("Unexpected click event on element");
         }

         super.logClick("selfupdate2_download_later_click");
         if (operationManager != null) {
            operationManager.cancel();
         }

         // On API 26 and newer the later branch only opens the download navigator and schedules
         // nothing.
         if (Build.VERSION.SDK_INT >= 26) {
            this.downloadNavigator.open(this.getContext());
            return;
         }

         // Older platforms: schedule the auto-start alarms and remember the timeout
         UpdateScheduler scheduler = this.updateScheduler;
         long now = scheduler.clock.now();
         long waitStartDelay = ((ConfigReader)scheduler.mobileConfig).getLong(564792494457737L);
         AlarmScheduler startAlarms = scheduler.alarmScheduler;
         // Both alarm times are offsets from the same now reading, each read from mobile config;
         // for example now 1000 with a start delay of 60000 fires at 61000.
         startAlarms.alarmManager.setAlarm(1, waitStartDelay + now, AlarmScheduler.createPendingIntent(startAlarms, "action_autostart_wait_start"));
         long timeoutTime = now + ((ConfigReader)scheduler.mobileConfig).getLong(564792494523274L);
         AlarmScheduler timeoutAlarms = scheduler.alarmScheduler;
         timeoutAlarms.alarmManager.setAlarm(1, timeoutTime, AlarmScheduler.createPendingIntent(timeoutAlarms, "action_autostart_wait_timeout"));
         // The waiting flag and timeout time are written together and committed synchronously, so
         // the stored timeout matches the timeout alarm just set.
         PrefsEditor editor = scheduler.prefs.edit();
         editor.putBoolean(SelfUpdatePrefKeys.AUTOSTART_WAITING, true);
         editor.putLong(SelfUpdatePrefKeys.AUTOSTART_TIMEOUT_TIME, timeoutTime);
         editor.commit();
      }

   }
}
