/*
 * start logs a confirmation_auto_confirm_started event tagged with the contact point's type name,
 * and does not use the context. A null contact point or type throws NullPointerException.
 */
package surfaces;

import android.content.Context;

import app.selfupdate.EventLogger;

import com.facebook.growth.model.Contactpoint;

/**
 * Starts waiting for the message that brings a phone's confirmation code (service 41796); the
 * code then comes to the confirmation screen as a broadcast.
 */
public class AutoConfirmStarter {
    public void start(Context context, Contactpoint contactpoint) {
        new EventLogger("confirmation_auto_confirm_started").putString("contactpoint_type", contactpoint.type.name()).log();
    }
}
