/*
 * Static helpers that pass lookups straight through to app.selfupdate.ServiceLocator: get by
 * context, and getInstance by slot, id and owner.
 */
package surfaces;

import android.content.Context;

import app.selfupdate.Injector;

/** The application injector as the confirmation screens look services up in it. */
public interface ServiceLocator extends Injector {
    static ServiceLocator get(Context context) {
        return app.selfupdate.ServiceLocator.get(context);
    }

    static Object getInstance(int slot, int id, Object owner) {
        return app.selfupdate.ServiceLocator.lookup(slot, id, owner);
    }
}
