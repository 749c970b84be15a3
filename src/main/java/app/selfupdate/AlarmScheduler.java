/*
 * Each alarm is a pending intent that opens SelfUpdateActivity with one of two actions, so the
 * screen can tell a wait start from a wait timeout. The same action builds a matching pending
 * intent every time, and that is how cancel finds the alarm set earlier.
 */
package app.selfupdate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.facebook.selfupdate2.SelfUpdateActivity;

/**
 * Sets the alarms that bring the self-update screen back later ("autostart"), and cancels them.
 */
public final class AlarmScheduler {
    public static final String ACTION_WAIT_START = "action_autostart_wait_start";
    public static final String ACTION_WAIT_TIMEOUT = "action_autostart_wait_timeout";

    /**
     * The platform alarm service, with the one call the schedulers make.
     */
    public static final class Alarms {
        private final AlarmManager alarmManager;

        public Alarms(AlarmManager alarmManager) {
            this.alarmManager = alarmManager;
        }

        public final void setAlarm(int type, long triggerAtMillis, PendingIntent operation) {
            // Uses the plain set call and passes the type and trigger time through unchanged.
            this.alarmManager.set(type, triggerAtMillis, operation);
        }

        public final void cancel(PendingIntent operation) {
            this.alarmManager.cancel(operation);
        }
    }

    public final Context context;
    public final Alarms alarmManager;

    public AlarmScheduler(Injector injector) {
        this.context = ContextProvider.get(injector);
        this.alarmManager = new Alarms((AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Opens the self-update screen with the given action when the alarm fires.
     */
    public static PendingIntent createPendingIntent(AlarmScheduler scheduler, String action) {
        Intent intent = new Intent(scheduler.context, SelfUpdateActivity.class).setAction(action);
        // Both intents use request code 0; the differing action keeps them apart. Update-current
        // reuses a matching pending intent and replaces its extras instead of making a new one,
        // and immutable stops receivers from changing it.
        return PendingIntent.getActivity(scheduler.context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Cancels both autostart alarms.
     */
    public final void cancel() {
        this.alarmManager.cancel(createPendingIntent(this, ACTION_WAIT_START));
        this.alarmManager.cancel(createPendingIntent(this, ACTION_WAIT_TIMEOUT));
    }

    /**
     * Does the same as cancel.
     */
    public final void cancelAlarms() {
        cancel();
    }
}
