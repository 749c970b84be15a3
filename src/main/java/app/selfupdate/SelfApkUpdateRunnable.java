/*
 * Wraps a SelfApkUpdateManager so that its scanForUpdates call can be handed to an executor as a
 * Runnable.
 */
package app.selfupdate;

public final class SelfApkUpdateRunnable implements Runnable {
   public final SelfApkUpdateManager updateManager;

   public SelfApkUpdateRunnable(SelfApkUpdateManager manager) {
      this.updateManager = manager;
   }

   @Override
   public final void run() {
      this.updateManager.scanForUpdates();
   }
}
