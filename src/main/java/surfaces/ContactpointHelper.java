/*
 * getInstance ignores its injector and returns the same eagerly built instance, which has no state
 * or methods.
 */
package surfaces;

import app.selfupdate.Injector;

/** Formats and checks the contact points of the code input. One per application. */
public final class ContactpointHelper {
    private static final ContactpointHelper INSTANCE = new ContactpointHelper();

    private ContactpointHelper() {
    }

    public static ContactpointHelper getInstance(Injector injector) {
        return INSTANCE;
    }
}
