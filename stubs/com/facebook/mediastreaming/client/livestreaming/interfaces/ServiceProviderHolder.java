// Stands in for com.facebook.mediastreaming.client.livestreaming.interfaces.ServiceProviderHolder (media streaming client, native): base of the holders of services handed to the live streaming client.
package com.facebook.mediastreaming.client.livestreaming.interfaces;

import com.facebook.jni.HybridData;

/**
 * Base of the service provider holders; each subclass's native initHybrid binds its peer here.
 */
public abstract class ServiceProviderHolder {

    protected HybridData mHybridData;
}
