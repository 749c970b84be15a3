/*
 * Timed refresh for the tray fetch controller. Under the controller's lock it acts only if it is
 * still the controller's scheduledRefresh, so a replaced or cleared timer does nothing. It then
 * clears that slot, logs the controller state and notifies listeners with a MEMORY_TIMEOUT event.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;

public final class FetchTimeoutRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.fetchcontroller.FetchControllerImpl$1";
    public final StoriesTrayFetchController controller;

    public FetchTimeoutRunnable(StoriesTrayFetchController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        synchronized (controller.lock) {
            if (controller.scheduledRefresh == this) {
                Tracer.A03("runTimeout");
                try {
                    controller.scheduledRefresh = null;
                    StoriesTrayFetchController.logState(controller);
                    StoriesTrayFetchController.postProcessAndNotifyDataChanged(controller, FetchEventType.MEMORY_TIMEOUT, controller.listeners);
                } finally {
                    Tracer.A02();
                }
            }
        }
    }
}
