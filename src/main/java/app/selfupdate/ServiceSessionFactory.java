/*
 * Creates ServiceSession objects for the component named by the superclass's package and class
 * names. Each session is named from a running counter and held in a set until releaseSession
 * removes it.
 */
package app.selfupdate;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArraySet;

/** Session factory that keeps track of the sessions it has created. */
public final class ServiceSessionFactory extends SessionFactory {

    private final ArraySet sessions;
    private int instanceCounter;

    public ServiceSessionFactory(Handler handler, String processName, String suffix,
                                 boolean isolate, boolean precreate, boolean expose) {
        super(handler, processName, StringUtils2.orDefault(suffix, "0"),
              isolate, precreate, expose);
        this.sessions = new ArraySet();
    }

    @Override
    public final ServiceSession createSession(Context context, Bundle extras) {
        ComponentName component = new ComponentName(super.packageName, super.className);
        // Counter values 0, 1, 2 and so on become the session process names. Releasing a session
        // never lowers the counter, so these names are not reused.
        String processName = Integer.toString(instanceCounter);
        instanceCounter++;
        ServiceSession session = new ServiceSession(context, component, super.debuggable, super.sandboxed,
                                    extras, null, processName);
        sessions.add(session);
        return session;
    }

    @Override
    public final void releaseSession(ServiceSession session) {
        // Removing a session that is not in the set leaves the set unchanged.
        sessions.remove(session);
    }
}
