/*
 * Static helpers that forward to app.selfupdate.ServiceLocator. get returns the locator bound to a
 * Context, and resolve passes slot, id and owner to its lookup unchanged.
 */
package shared;

import android.content.Context;

import app.selfupdate.Injector;

/** The application injector as the sandbox settings and smart capture components look it up. */
public interface ServiceLocator extends Injector {
    static ServiceLocator get(Context context) {
        return app.selfupdate.ServiceLocator.get(context);
    }

    static Object resolve(int slot, int id, Object owner) {
        return app.selfupdate.ServiceLocator.lookup(slot, id, owner);
    }
}
