/*
 * Base for self-update screens that binds each fragment to its SelfUpdateActivity and event logger
 * in onActivityCreated and provides shared click and impression logging. Release info comes from
 * the activity's override when one is set, else from the current operation. Each log call sends
 * the event twice: once with JSON parameters built from release info, install permission, referrer
 * and session id, and once with the release info and an event kind.
 */
package app.selfupdate;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.facebook.appupdate.ReleaseInfo;
import com.facebook.selfupdate2.SelfUpdateActivity;
import com.google.common.base.ExtraObjectsMethodsForWeb;

import org.json.JSONObject;

public abstract class SelfUpdateFragment extends BaseFragment {
   public SelfUpdateActivity activity;
   public UpdateLogger eventLogger;

   /**
    * Starts from the release info JSON. The install-permission flag is added only on API 26 and
    * newer, where canRequestPackageInstalls exists, and only when a package manager is returned.
    */
   private final JSONObject buildLogParams() {
      JSONObject params = this.getReleaseInfo().toJson();
      if (Build.VERSION.SDK_INT >= 26) {
         PackageManager packageManager = this.activity.getPackageManager();
         if (packageManager != null) {
            JsonFields.putBoolean(params, "can_request_package_installs", packageManager.canRequestPackageInstalls());
         }
      }

      this.getReleaseInfo();
      SelfUpdateActivity activity = this.activity;
      OperationManager operationManager = activity.operationManager;
      String updateReferrer;
      if (operationManager != null) {
         updateReferrer = operationManager.getOperation().updateReferrer;
         // A missing referrer on the operation is logged as UNKNOWN; without a manager the
         // activity supplies the referrer.
         if (updateReferrer == null) {
            updateReferrer = "UNKNOWN";
         }

         JsonFields.putString(params, "update_referrer", updateReferrer);
      } else {
         JsonFields.putString(params, "update_referrer", activity.getUpdateReferrer());
      }

      activity = this.activity;
      operationManager = activity.operationManager;
      String sessionId;
      // The session id is the operation's UUID when a manager exists, otherwise the activity's own
      // session UUID.
      if (operationManager == null) {
         sessionId = activity.sessionUuid;
      } else {
         sessionId = operationManager.getOperation().operationUuid;
      }

      JsonFields.putString(params, "update_session_id", sessionId);
      return params;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // activity and eventLogger are set only here, so logClick, logImpression and getReleaseInfo
      // must not run before onActivityCreated.
      SelfUpdateActivity activity = (SelfUpdateActivity) this.A0u();
      this.activity = activity;
      this.eventLogger = activity.eventLogger;
   }

   public final ReleaseInfo getReleaseInfo() {
      SelfUpdateActivity activity = this.activity;
      // Without an override this needs a non-null operation manager.
      return activity.hasOverride ? activity.overrideReleaseInfo : activity.operationManager.getOperation().releaseInfo;
   }

   public final void logClick(String eventName) {
      ((SelfUpdateLogger) this.eventLogger).logEvent(eventName, this.buildLogParams());
      SelfUpdateLogger logger = (SelfUpdateLogger) this.eventLogger;
      ReleaseInfo releaseInfo = this.getReleaseInfo();
      this.getReleaseInfo();
      logger.logEventWithRelease(eventName, releaseInfo, null, "click");
   }

   public final void logImpression(String eventName) {
      ((SelfUpdateLogger) this.eventLogger).logEvent(eventName, this.buildLogParams());
      SelfUpdateLogger logger = (SelfUpdateLogger) this.eventLogger;
      ReleaseInfo releaseInfo = this.getReleaseInfo();
      this.getReleaseInfo();
      logger.logEventWithRelease(eventName, releaseInfo, null, ExtraObjectsMethodsForWeb.$const$string(260));
   }
}
