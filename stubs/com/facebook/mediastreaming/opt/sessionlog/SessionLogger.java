// Stands in for com.facebook.mediastreaming.opt.sessionlog.SessionLogger (media streaming client, native): the session log service handed to the live streaming client.
package com.facebook.mediastreaming.opt.sessionlog;

import com.facebook.mediastreaming.client.livestreaming.interfaces.ServiceProviderHolder;

/**
 * The live streaming client's session log service. The engine takes an optional callback for its
 * entries; the app passes none, so the entries stay in the engine.
 */
public class SessionLogger extends ServiceProviderHolder {
    /**
     * Ignores the callback and binds no native peer, unlike the real class.
     */
    public SessionLogger(Object entryCallback) {
    }
}
