/*
 * Binds to one service component with an intent built at construction, and tracks the binder
 * through the ServiceConnection callbacks. bind and unbind synchronize on the session. The binder
 * is volatile, so getBinder reads it from any thread without the lock. Once unbind has run, the
 * session never binds again.
 */
package app.selfupdate;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

/**
 * One session of a service: a binding to it, with the extras the service is started with and the
 * name of the process instance it runs as. The binder is kept while connected.
 */
public final class ServiceSession implements ServiceConnection {
    public final Context context;
    public final ComponentName component;
    public final String processName;
    private final Intent intent;
    private final boolean debuggable;
    private final boolean sandboxed;
    private volatile IBinder binder;
    private boolean bound;
    private boolean released;

    public ServiceSession(Context context, ComponentName component, boolean debuggable, boolean sandboxed,
            Bundle extras, Bundle connectionExtras, String processName) {
        this.context = context;
        this.component = component;
        this.processName = processName;
        this.debuggable = debuggable;
        this.sandboxed = sandboxed;
        // Extras are layered after process_name, and putExtras overwrites equal keys. A
        // process_name in extras therefore replaces the constructor's, and connectionExtras win
        // over extras.
        this.intent = new Intent().setComponent(component).putExtra("process_name", processName);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (connectionExtras != null) {
            intent.putExtras(connectionExtras);
        }
    }

    /** Binds to the service: sandboxed sessions run isolated, debuggable ones may be debugged. */
    public synchronized boolean bind(boolean important) {
        // released is never cleared, so after unbind every bind returns false without calling
        // bindService.
        if (released) {
            return false;
        }
        int flags = Context.BIND_AUTO_CREATE;
        if (important) {
            flags |= Context.BIND_IMPORTANT;
        }
        if (sandboxed) {
            flags |= Context.BIND_EXTERNAL_SERVICE;
        }
        if (debuggable) {
            flags |= Context.BIND_DEBUG_UNBIND;
        }
        // bound records whether bindService succeeded, so unbind calls unbindService only for a
        // connection the system accepted.
        bound = context.bindService(intent, this, flags);
        return bound;
    }

    public synchronized void unbind() {
        released = true;
        if (bound) {
            bound = false;
            // Android does not call onServiceDisconnected on an explicit unbind, so the binder is
            // dropped here.
            binder = null;
            context.unbindService(this);
        }
    }

    /** The service's binder while connected, else null. */
    public IBinder getBinder() {
        return binder;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.binder = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The binding stays in place, so a later onServiceConnected may set a binder again.
        this.binder = null;
    }
}
