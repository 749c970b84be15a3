package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

/** Stand-in for the platform's AndroidHttpClient (dropped in API 35): an Apache client with the agent. */
public class AndroidHttpClient extends DefaultHttpClient {
    public AndroidHttpClient(String userAgent) {
        // Only the agent is set here; the platform client also sets timeouts.
        HttpProtocolParams.setUserAgent(getParams(), userAgent);
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }

    public void close() {
        getConnectionManager().shutdown();
    }
}
