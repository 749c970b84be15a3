package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;
import java.util.concurrent.Semaphore;

/**
 * Per-upload helper state: the services an event cover photo upload uses, and for chunked video
 * uploads the semaphore bounding parallel chunks and whether the upload is urgent.
 */
public final class EventCoverUploadSupport {
    public Semaphore semaphore;
    public boolean flag;

    public EventCoverUploadSupport(AdapterRegistry adapterRegistry, MediaPrefsProvider mediaPrefsProvider, APAProviderShape0S0000000 uploaderProvider) {
    }
}
