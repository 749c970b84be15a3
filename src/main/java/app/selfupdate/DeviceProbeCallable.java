/*
 * Sends one HTTP GET to the device's apps URL through the app's request processor, reads the body
 * as a string and turns it into an AppLaunchStatus. Its first flag is always true, and its second
 * is whether the first state element reads running. Any request failure propagates as the
 * callable's exception, so the caller's future fails instead of reporting a status.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.http.common.FbHttpRequestProcessor;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.methods.HttpGet;

/**
 * Asks a device's DIAL apps endpoint for the app: an answer means the app can be launched there,
 * and its state "running" that it is launched. A failed request fails the probe.
 */
public final class DeviceProbeCallable implements Callable<AppLaunchStatus> {
    /**
     * Captures the state text without surrounding whitespace, e.g. "<state> running </state>"
     * gives group 1 "running".
     */
    private static final Pattern STATE = Pattern.compile("<state>\\s*([^<\\s]*)\\s*</state>");
    public final DeviceProbeHolder prober;
    public final DeviceInfo device;

    public DeviceProbeCallable(DeviceProbeHolder prober, DeviceInfo device) {
        this.prober = prober;
        this.device = device;
    }

    @Override
    public AppLaunchStatus call() throws Exception {
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.httpRequest = new HttpGet(device.appsUrl);
        requestBuilder.callerContext = CallerContext.A05(DeviceProbeCallable.class);
        requestBuilder.analyticsTag = "probe_dial_app";
        requestBuilder.responseHandler = new StringResponseHandler();
        String response = (String) ((FbHttpRequestProcessor) ServiceLocator.get(0, FbHttpRequestProcessor.SERVICE_ID,
                prober.injector)).A04(requestBuilder.build());
        // A null body matches nothing, so the app counts as present but not running.
        Matcher state = STATE.matcher(response == null ? "" : response);
        return new AppLaunchStatus(true, state.find() && "running".equals(state.group(1)));
    }
}
