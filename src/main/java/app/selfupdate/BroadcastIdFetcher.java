/*
 * Fetches the broadcast's streaming configuration for a user token, page and title, and retries
 * failures that carry no API error. It turns the result into a LiveStreamingConfig for
 * BroadcastCreateCallback. The fetched StreamingConfig is also stored on the shared
 * StreamerComponents, where BroadcastSessionCallbacks.onInitialized reads it later.
 */
package app.selfupdate;

import com.facebook.mediastreaming.client.livestreaming.config.LiveStreamingConfig;

import java.util.concurrent.Callable;

public final class BroadcastIdFetcher implements Callable {
    public final StreamerComponents fetcher;
    public final String userToken;
    public final String pageId;
    public final String title;
    public final EncoderConfig callback;

    public BroadcastIdFetcher(StreamerComponents fetcher, String userToken, String pageId, String title, EncoderConfig callback) {
        this.fetcher = fetcher;
        this.userToken = userToken;
        this.pageId = pageId;
        this.title = title;
        this.callback = callback;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StreamerComponents streamerComponents = this.fetcher;
        String token = this.userToken;
        String page = this.pageId;
        String broadcastTitle = this.title;
        Exception e = null;
        int i = 0;
        // Makes up to three attempts. An ApiErrorException ends the loop at once, whether thrown
        // directly or found in the cause chain. Any other failure sleeps 10 << i ms first, that is
        // 10, 20 and then 40 ms, so a third failure still waits 40 ms before giving up.
        while (i < 3) {
            StreamingConfig fetchBroadcast;
            try {
                fetchBroadcast = streamerComponents.sessionFactory.fetchBroadcast(AbrState.DEFAULT, page, token, 1, broadcastTitle);
            } catch (ApiErrorException e2) {
                e = e2;
                Logger3.error(StreamerComponents.CLASS_TAG, "Unable to retrieve broadcast ID. ", e);
                break;
            } catch (Exception e3) {
                e = e3;
                // Look for an API error anywhere in the cause chain
                Throwable th = e3;
                ApiErrorException apiError = null;
                // Causes are followed only while each one is an Exception; a null cause or a
                // non-Exception cause ends the search.
                while (th != null) {
                    if (th instanceof ApiErrorException) {
                        apiError = (ApiErrorException) th;
                        break;
                    }
                    Throwable cause = th.getCause();
                    if (cause == null || !(cause instanceof Exception)) {
                        break;
                    }
                    th = cause;
                }
                if (apiError == null) {
                    Logger3.error(StreamerComponents.CLASS_TAG, "Unable to retrieve broadcast ID. ", e);
                    long delay = 10 << i;
                    try {
                        Thread.sleep(delay);
                        i++;
                        continue;
                    } catch (InterruptedException e4) {
                        Logger3.error(StreamerComponents.CLASS_TAG, "Thread.sleep() threw InterruptedException ", e4);
                        // An interrupted sleep stops retrying and rethrows the last fetch failure,
                        // not the InterruptedException.
                        break;
                    }
                }
                Logger3.error(StreamerComponents.CLASS_TAG, "Unable to retrieve broadcast ID. ", apiError);
                e = apiError;
                break;
            }
            streamerComponents.config = fetchBroadcast;
            ConfigHolder2 configHolder = new ConfigHolder2(this.callback);
            // Uses offline flag false and reads the config back from the components field that was
            // just assigned.
            LiveStreamingConfig.Builder liveStreamingConfigBuilder = ((LiveStreamingConfigMapper) new ConfigBuilderFactory(configHolder.encoderConfig, false)).toLiveStreamingConfigBuilder(this.fetcher.config);
            if (liveStreamingConfigBuilder == null) {
                throw new RuntimeException("LiveStreamingConfig is null after setup broadcast");
            }
            return liveStreamingConfigBuilder.build();
        }
        // Only reached after a failure, so e holds the last exception recorded and is never null
        // here.
        throw e;
    }
}
