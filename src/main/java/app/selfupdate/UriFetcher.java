package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;

/**
 * Fetches images ahead of their display (service 41222), into the stored feed's image cache under
 * the image's address.
 */
public final class UriFetcher {
    private final UrlPrefetcher prefetcher;

    public UriFetcher(Injector injector) {
        this.prefetcher = (UrlPrefetcher) ServiceLocator.lookup(-1, 41075, injector);
    }

    public void fetch(UriRequest request, CallerContext callerContext) {
        String address = request.uri.toString();
        prefetcher.prefetch(address, address);
    }
}
