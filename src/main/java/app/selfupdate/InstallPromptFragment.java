/*
 * Install prompt shown when a downloaded update is ready. onCreateView picks title and message
 * strings by whether the current operation runs in background mode. onActivityCreated checks that
 * an operation and its local file still exist, loads the icon, logs one impression and may hide
 * the not-now button. onClick either moves the activity to INSTALL or closes it. The impression
 * flag survives recreation through the saved instance state.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.common.callercontext.CallerContextable;
import com.facebook.selfupdate2.SelfUpdateActivity;

import java.io.File;

public final class InstallPromptFragment extends SelfUpdateFragment implements View.OnClickListener, CallerContextable {
   private static final CallerContext callerContext = CallerContext.A05(InstallPromptFragment.class);
   public Resources resources;
   public Installer installer;
   public String appName;
   private Button installButton;
   private Button notNowButton;
   private IconView iconView;
   /**
    * Set once the impression is logged and restored from the bundle, so recreating the fragment
    * does not log it again.
    */
   public boolean loggedImpression = false;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2132346166, container, false);
      // Background mode stays false when there is no host activity or no operation manager; it
      // only changes which strings are shown.
      SelfUpdateActivity activity = (SelfUpdateActivity)this.getHostActivity();
      boolean isBackgroundMode;
      if (activity != null) {
         OperationManager operationManager = activity.operationManager;
         if (operationManager != null) {
            isBackgroundMode = operationManager.getOperation().isBackgroundMode;
         } else {
            isBackgroundMode = false;
         }
      } else {
         isBackgroundMode = false;
      }

      TextView textView = (TextView)view.findViewById(2131365654);
      if (isBackgroundMode) {
         textView.setText(this.resources.getString(2131887226, this.appName));
      } else {
         textView.setText(this.resources.getString(2131896321));
      }

      textView = (TextView)view.findViewById(2131365653);
      int messageRes;
      // In background mode both title and message are formatted with the app label; otherwise only
      // the message is.
      if (isBackgroundMode) {
         messageRes = 2131887225;
      } else {
         messageRes = 2131896320;
      }

      textView.setText(this.resources.getString(messageRes, this.appName));
      this.notNowButton = (Button)view.findViewById(2131366720);
      this.installButton = (Button)view.findViewById(2131365651);
      this.iconView = (IconView)view.findViewById(2131366257);
      this.notNowButton.setOnClickListener(this);
      this.installButton.setOnClickListener(this);
      return view;
   }

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      OperationManager operationManager = super.activity.operationManager;
      if (operationManager != null && operationManager.getOperation() != null) {
         File localFile = operationManager.getOperation().localFile;
         // A null local file passes this check; only a recorded path missing on disk cancels the
         // operation, logs the event and finishes the activity.
         if (localFile != null && !localFile.exists()) {
            operationManager.cancel();
            ((SelfUpdateLogger) super.eventLogger).logEvent("appupdate_apk_no_longer_exists", null);
            super.activity.finish();
         }

         if (savedInstanceState != null) {
            // The restored flag must be read before the impression check below, otherwise a
            // recreated screen would log a second impression.
            this.loggedImpression = savedInstanceState.getBoolean("logged_impression");
         }

         String iconUri = super.getReleaseInfo().iconUri;
         // A null or empty icon URI falls back to the icon resource in the app's ApplicationInfo.
         if (iconUri != null && !iconUri.isEmpty()) {
            Uri uri = Uri.parse(iconUri);
            this.iconView.setImageUri(uri, callerContext);
         } else {
            ((BaseImageView)this.iconView).setImageResource(this.installer.context.getApplicationInfo().icon);
         }

         if (!this.loggedImpression) {
            ((SelfUpdateLogger) super.eventLogger).resetSession();
            super.logImpression("selfupdate2_install_prompt_impression");
            this.loggedImpression = true;
         }

         if (super.activity.isInstallBlocked()) {
            // When install is blocked, the not-now button is hidden (8 is View.GONE) and detached
            // from onClick, leaving install as the only action.
            this.notNowButton.setVisibility(8);
            this.notNowButton.setOnClickListener(null);
         }

      } else {
         SelfUpdateActivity activity = super.activity;
         // Without a manager or operation there is nothing to install, so the manager's value is
         // logged and the activity closes.
         activity.logger.logError("InstallPromptFragment", "No available operation or state when calling onActivityCreated(). Operation is " + activity.operationManager);
         super.activity.finish();
      }
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // Saves the impression flag under the key onActivityCreated reads back.
      outState.putBoolean("logged_impression", this.loggedImpression);
      super.onSaveInstanceState(outState);
   }

   @Override
   public final void onFragmentCreate(Bundle savedInstanceState) {
      super.onFragmentCreate(savedInstanceState);
      ServiceLocator injector = ServiceLocator.get(this.getContext());
      this.appName = AppLabelModule.getAppLabel(injector);
      this.resources = ContextHelper.getResources(injector);
      // The installer is used in onActivityCreated only for its context's app icon.
      this.installer = new Installer(injector);
   }

   @Override
   public final void onClick(View view) {
      if (view == this.installButton) {
         super.logClick("selfupdate2_install_click");
         SelfUpdateActivity activity = super.activity;
         OperationManager operationManager = activity.operationManager;
         if (operationManager != null) {
            // With a manager, the current operation moves to INSTALL; with none, the activity just
            // finishes.
            activity.transitionState(operationManager.getOperation(), UpdateAction.INSTALL);
         } else {
            activity.finish();
         }
      } else {
         if (view != this.notNowButton) {
            // Only install and not-now are wired; any other view throws.
            throw new IllegalStateException("Unexpected click event on element: " + view);
         }

         super.logClick("selfupdate2_not_now_click");
         super.activity.finish();
      }

   }
}
