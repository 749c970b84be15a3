/*
 * Streams an HTTP resource described by a DataSpec over a Tigon request. open builds and sends the
 * request, blocks until the response head arrives and works out how many bytes remain. read then
 * pulls bytes from the response stream, first discarding any bytes the server sent before the
 * requested position, and close tears the request down. Shared state (active request, spec,
 * response, remaining and skip counts) is guarded by the instance lock, while waiting for the
 * response and reading the stream run outside it, so cancel and close from another thread can
 * reach the request. Callers must open before reading, and checked failures leave open and read
 * unwrapped through sneakyThrow.
 */
package app.selfupdate;

import android.os.SystemClock;

import com.facebook.proxygen.LigerSamplePolicy;
import com.facebook.tigon.TigonErrorException;
import com.facebook.tigon.iface.FacebookLoggingRequestInfo;
import com.facebook.tigon.iface.TigonRequestBuilder;
import com.facebook.tigon.tigonvideo.TigonVideoConfig;
import com.facebook.video.heroplayer.ipc.TigonTraceListener;
import com.facebook.video.heroplayer.ipc.TigonTrafficShapingListener;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;

/**
 * Holds one request per open: a new open closes the request left by an earlier one, unless the
 * config demands failing instead.
 */
public final class TigonDataSource implements VideoDataSource2 {
    /**
     * Shared across all instances so each data source gets a distinct id, starting at 1, for its
     * requests.
     */
    private static final AtomicInteger instanceCounter = new AtomicInteger();
    private TigonRequestHandle activeRequest;
    /**
     * Bytes still expected from the response, or -1 when the length is unknown; read clamps each
     * read to it and subtracts what it got.
     */
    private long bytesRemaining;
    private DataSpec dataSpec;
    private final int idleTimeoutMs;
    private final DataSourceListener eventListener;
    private final Executor executor;
    private final int instanceId;
    /**
     * Bytes the next read must discard before returning data, set when a ranged request was
     * answered with the full body.
     */
    private long pendingSkip;
    private final PreRequestListener sessionProvider;
    /**
     * A priority to apply to every request opened from now on, or -1 for none; it is only set when
     * the config enables changing priority for all requests.
     */
    private final AtomicInteger requestedPriority;
    private HttpResponse2 response;
    private final RequestCallbacks requestCallbacks;
    private final RmdMonitor rmdMonitor;
    /**
     * Created lazily and never cleared, so headers set here and in open persist into every later
     * request of this instance.
     */
    private Map requestHeaders;
    /**
     * Milliseconds from the start of open until the response head arrived, reported as the
     * "up-ttfb" header.
     */
    private long timeToFirstByte;
    private final TigonTraceListener traceListener;
    private final TigonTrafficShapingListener trafficShapingListener;
    /**
     * Marks that a 2xx response was accepted, so close knows whether to tell the listener the
     * source closed.
     */
    private boolean transferStarted;
    private final String userAgent;
    private final TigonVideoConfig videoConfig;
    private final int connectTimeoutMs;

    /**
     * Cancels the request and then closes its response stream; a null handle does nothing and an
     * IOException from closing is swallowed, so callers can use this on error paths without a
     * second failure.
     */
    private void releaseRequest(TigonRequestHandle tigonRequestHandle) {
        if (tigonRequestHandle != null) {
            try {
                tigonRequestHandle.requestController.cancel();
                tigonRequestHandle.responseStream.close();
                return;
            } catch (IOException e) {
                e.toString();
                return;
            }
        }

    }

    public TigonDataSource(String userAgent, DataSourceListener dataSourceListener, RequestCallbacks requestCallbacks, int connectTimeoutMs, int idleTimeoutMs, PreRequestListener preRequestListener, Executor executor, TigonVideoConfig tigonVideoConfig, TigonTraceListener tigonTraceListener, final TigonTrafficShapingListener tigonTrafficShapingListener, RmdMonitor rmdMonitor) {
        this.timeToFirstByte = 0;
        this.requestedPriority = new AtomicInteger(-1);
        this.instanceId = instanceCounter.incrementAndGet();
        this.userAgent = userAgent;
        this.eventListener = dataSourceListener;
        this.requestCallbacks = requestCallbacks;
        this.connectTimeoutMs = connectTimeoutMs;
        this.idleTimeoutMs = idleTimeoutMs;
        this.sessionProvider = preRequestListener;
        this.executor = executor;
        this.videoConfig = tigonVideoConfig;
        this.traceListener = tigonTraceListener;
        this.trafficShapingListener = tigonTrafficShapingListener;
        this.rmdMonitor = rmdMonitor;
    }

    @Override
    public final synchronized Map getResponseHeaders() {
        Map headerMap;
        if (this.response == null) {
            headerMap = null;
        } else {
            // Returns null until open has stored a response; otherwise the response headers are
            // extended with timing and, when the active request has log info, its session and
            // transaction ids.
            headerMap = HeaderUtils.toHeaderMap(this.response);
            headerMap.put("up-ttfb", Arrays.asList(new String[]{String.valueOf(this.timeToFirstByte)}));
            if (this.activeRequest != null) {
                RequestLogInfo requestLogInfo = this.activeRequest.requestLogInfo;
                if (requestLogInfo != null) {
                    headerMap.put("x-fb-log-session-id", Arrays.asList(new String[]{requestLogInfo.sessionId}));
                    headerMap.put("x-fb-log-transaction-id", Arrays.asList(new String[]{String.valueOf(requestLogInfo.transactionId)}));
                }
            }
        }
        return headerMap;
    }

    @Override
    public final synchronized void setRequestProperty(String name, String value) {
        // Lazily creates the header map; a later call with the same name overwrites the earlier
        // value.
        if (this.requestHeaders == null) {
            this.requestHeaders = new HashMap();
        }
        this.requestHeaders.put(name, value);
    }

    @Override
    public final synchronized void cancel() {
        // Only cancels; the fields stay set until close clears them, and a read or open blocked on
        // this request should then fail with an error.
        if (this.activeRequest != null) {
            this.activeRequest.requestController.cancel();
        }
    }

    @Override
    public final synchronized void changePriority(int priority) {
        int tigonPriority;
        // Stores the priority before validating it, so with this flag even a value outside 0 to 2
        // is kept and handed to the next opened request.
        if (this.videoConfig.mChangeTigonPriorityAllRequests) {
            this.requestedPriority.set(priority);
        }
        if (this.activeRequest != null) {
            // Only 0, 1 and 2 are forwarded to the live request; any other value reaches the
            // default branch, whose thrown and caught exception just returns without changing it.
            switch (priority) {
                case 0:
                    tigonPriority = 0;
                    break;
                case 1:
                    tigonPriority = 1;
                    break;
                case 2:
                    tigonPriority = 2;
                    break;
                default:
                    try {
                        throw new IllegalArgumentException(StringUtils2.concat("Not supported priority: ", priority));
                    } catch (IllegalArgumentException e) {
                        return;
                    }
            }
            this.activeRequest.requestController.changePriority(tigonPriority);
        }
    }

    @Override
    public final void close() {
        TigonRequestHandle tigonRequestHandle;
        boolean transferWasStarted;
        // Detaches all state under the lock first, so a concurrent read or open sees a closed
        // source, then releases the request outside the lock.
        synchronized (this) {
            tigonRequestHandle = this.activeRequest;
            this.activeRequest = null;
            this.dataSpec = null;
            this.response = null;
            this.pendingSkip = 0;
            this.bytesRemaining = 0;
            transferWasStarted = this.transferStarted;
            this.transferStarted = false;
        }
        try {
            releaseRequest(tigonRequestHandle);
        } finally {
            // Fires in finally so the listener hears about the close even if releasing the request
            // throws; it is skipped when no transfer was accepted.
            if (this.eventListener != null && transferWasStarted) {
                this.eventListener.onDataSourceClosed();
            }
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) {
        try {
            DataSpec currentDataSpec;
            TigonRequestHandle tigonRequestHandle;
            long skipBytes;
            synchronized (this) {
                currentDataSpec = this.dataSpec;
                // Fails only when neither a spec nor a request is held, the state close leaves
                // behind.
                if (currentDataSpec == null && this.activeRequest == null) {
                    throw new DataSourceException("Datasource not opened", currentDataSpec, 2);
                }
                tigonRequestHandle = this.activeRequest;
                skipBytes = this.pendingSkip;
                // The skip is taken and cleared under the lock so that only one read performs it.
                this.pendingSkip = 0;
                long remaining = this.bytesRemaining;
                // A known remaining count caps the read; for example 300 bytes left and a
                // 4096-byte buffer request reads at most 300, and 0 left makes readLength 0.
                if (remaining != -1) {
                    readLength = (int) Math.min(remaining, readLength);
                } else {
                    readLength = Math.min(readLength, Integer.MAX_VALUE);
                }
            }
            try {
                long bytesLeftToSkip = skipBytes;
                // skip may discard fewer bytes than asked, so it repeats until the whole pending
                // skip is consumed.
                while (bytesLeftToSkip > 0) {
                    bytesLeftToSkip -= tigonRequestHandle.responseStream.skip(bytesLeftToSkip);
                }
                int bytesRead;
                // A zero length, either from the caller or because no bytes remain, reports end of
                // data as -1 without touching the stream.
                if (readLength == 0) {
                    bytesRead = -1;
                } else {
                    bytesRead = tigonRequestHandle.responseStream.read(buffer, offset, readLength);
                    synchronized (this) {
                        // Subtracts under the lock because close may reset the count concurrently;
                        // an unknown length stays -1.
                        if (this.bytesRemaining != -1) {
                            this.bytesRemaining -= bytesRead;
                        }
                    }
                }
                // The listener also receives -1 at end of data.
                if (this.eventListener != null) {
                    this.eventListener.onBytesRead(bytesRead);
                }
                return bytesRead;
            } catch (IOException e) {
                // An I/O failure releases the request at once, but the fields stay set until
                // close; the error is rethrown as a DataSourceException with type 2, the same type
                // used for reading.
                releaseRequest(tigonRequestHandle);
                e.toString();
                throw new DataSourceException(e.getMessage(), e, currentDataSpec, 2);
            }
        } catch (Throwable th) {
            // Lets the checked DataSourceException leave a method whose signature declares none.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final long open(DataSpec dataSpec) {
        try {
            long startTime = SystemClock.elapsedRealtime();
            // Extra manifest headers go through setRequestProperty, so they join the persistent
            // header map and stay there for later opens.
            for (Map.Entry entry : (Set<Map.Entry>) dataSpec.manifestInfo.extraHeaders.entrySet()) {
                setRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            LigerSamplePolicy ligerSamplePolicy;
            VideoRequest videoRequest;
            synchronized (this) {
                DataSpec openedDataSpec = this.dataSpec;
                // An earlier open still holds state; close runs re-entrantly under this lock and
                // releases the old request before the new spec is stored.
                if (openedDataSpec != null) {
                    if (this.videoConfig.failOpenOnOpenedStreams) {
                        throw new DataSourceException("Datasource already opened", openedDataSpec, 1);
                    }
                    close();
                }
                this.dataSpec = dataSpec;
                ligerSamplePolicy = new LigerSamplePolicy(this.videoConfig.flowTimeSamplingWeight, this.videoConfig.cellTowerSamplingWeight, this.videoConfig.httpMeasurementSamplingWeight, false);
                // The resource name used for logging is the fixed prefix plus the stream type's
                // name.
                String resourceName = StringUtils2.concat("video_vps_", StreamType2.fromValue(dataSpec.manifestInfo.streamType).name);
                if (this.videoConfig.rmdIsEnabled) {
                    String rmdValue;
                    if (this.videoConfig.rmdIsEnabledinVps) {
                        if (this.rmdMonitor != null) {
                            RmdMonitor rmdMonitor = this.rmdMonitor;
                            synchronized (rmdMonitor) {
                                // The monitor's three version numbers are read together under its
                                // own lock; for example 1, 2 and 3 end up as the header value
                                // "rn=TDS.1.2.3;".
                                rmdValue = StringUtils2.concat(StringUtils2.concat(StringUtils2.concat(StringUtils2.concat(Integer.toString(rmdMonitor.major), "."), Integer.toString(rmdMonitor.minor)), "."), Integer.toString(rmdMonitor.patch));
                            }
                            rmdValue = StringUtils2.concat("rn=TDS.", rmdValue);
                        } else {
                            rmdValue = StringUtils2.concat("rn=TDS.", "No monitor");
                        }
                    } else {
                        rmdValue = StringUtils2.concat("rn=TDS.", "VPS off");
                    }
                    setRequestProperty("x-fb-rmd", StringUtils2.concat(rmdValue, ";"));
                }
                String userAgent = this.userAgent;
                int connectTimeoutMs = this.connectTimeoutMs;
                int idleTimeoutMs = this.idleTimeoutMs;
                Map requestHeaders = this.requestHeaders;
                TigonVideoConfig tigonVideoConfig = this.videoConfig;
                int priority = dataSpec.manifestInfo.priority;
                String simpleName = getClass().getSimpleName();
                FacebookLoggingRequestInfo facebookLoggingRequestInfo = new FacebookLoggingRequestInfo(resourceName, "LigerVideo", simpleName);
                TigonRequestBuilder requestBuilder = new TigonRequestBuilder();
                // A spec with a body is sent as POST, otherwise as GET.
                requestBuilder.A0B = dataSpec.body == null ? "GET" : "POST";
                requestBuilder.A0C = dataSpec.uri.toString();
                // Same mapping as changePriority: 0, 1 and 2 are copied, anything else keeps the
                // builder's default.
                switch (priority) {
                    case 0:
                        requestBuilder.A02 = 0;
                        break;
                    case 1:
                        requestBuilder.A02 = 1;
                        break;
                    case 2:
                        requestBuilder.A02 = 2;
                        break;
                    default:
                        try {
                            throw new IllegalArgumentException(StringUtils2.concat("Not supported priority: ", priority));
                        } catch (IllegalArgumentException e) {
                            // An unsupported priority leaves the builder's default.
                        }
                }
                requestBuilder.A0F = false;
                requestBuilder.A01("User-Agent", userAgent);
                if (requestHeaders != null) {
                    // Added after User-Agent, so stored headers are merged in after the default
                    // one.
                    requestBuilder.A02(requestHeaders);
                }
                if (tigonVideoConfig.enableCDNDebugHeaders) {
                    CdnDebugInfo cdnDebugInfo = dataSpec.manifestInfo.cdnDebugInfo;
                    if (cdnDebugInfo != null) {
                        String abrVideoId = cdnDebugInfo.abrVideoId;
                        if (abrVideoId != null) {
                            requestBuilder.A01("x-fb-abr-video-id", abrVideoId);
                        }
                    }
                }
                String traceId;
                TraceContext current;
                // A trace header is attached only when Tigon flags are enabled and a trace context
                // is current; otherwise the trace id stays "<NULL>" and is still used in the
                // packet-capture headers below.
                if (TigonFlags.isEnabled() && (current = TraceContext.current()) != null) {
                    synchronized (current) {
                        traceId = "UNKNOWN_TRACEID";
                    }
                    String traceSessionId;
                    synchronized (current) {
                        traceSessionId = current.sessionId;
                    }
                    if (traceId == "UNKNOWN_TRACEID" && traceSessionId != "UNKNOWN_SESSIONID") {
                        traceId = traceSessionId;
                    }
                    boolean endToEndTracing;
                    // Each tracing mode needs both its per-request switch and its main switch, so
                    // either one being off disables that mode.
                    if (tigonVideoConfig.enableEndToEndTracingForTa) {
                        endToEndTracing = tigonVideoConfig.enableEndToEndTracing;
                    } else {
                        endToEndTracing = false;
                    }
                    boolean legacyTracing;
                    if (tigonVideoConfig.enableLegacyTracingForTa) {
                        legacyTracing = tigonVideoConfig.enableLegacyTracing;
                    } else {
                        legacyTracing = false;
                    }
                    TraceHeaderValue traceHeaderValue = new TraceHeaderValue(traceId, endToEndTracing, legacyTracing);
                    requestBuilder.A00(RequestOptionKeys.TRACE_HEADER, traceHeaderValue);
                } else {
                    traceId = "<NULL>";
                }
                String trafficTagName = "";
                String ccPrefix;
                // With the experiment on, a named algorithm is requested through a socket-option
                // header and becomes part of the capture prefix, for example "bbr" gives
                // "vps_cc-bbr-"; an empty name gives "vps_cc-NULL-" and sends no header.
                if (tigonVideoConfig.enableBbrExperiment) {
                    String serverCcAlgorithm = tigonVideoConfig.serverCcAlgorithm;
                    if (serverCcAlgorithm.isEmpty()) {
                        ccPrefix = "vps_cc-NULL-";
                    } else {
                        requestBuilder.A01("X-FB-Socket-Option", StringUtils2.concat("TCP_CONGESTION=", serverCcAlgorithm));
                        ccPrefix = StringUtils2.concat("vps_cc-", tigonVideoConfig.serverCcAlgorithm, "-");
                    }
                } else {
                    ccPrefix = "";
                }
                if (tigonVideoConfig.taTriggerPcaps) {
                    // The capture session id is the congestion-control prefix, or "ta_pcap-" when
                    // there is none, followed by the trace id.
                    String sessionId = StringUtils2.concat(ccPrefix.isEmpty() ? "ta_pcap-" : ccPrefix, traceId);
                    requestBuilder.A01("x-fb-flow-capture", StringUtils2.concat("duration=", tigonVideoConfig.taPcapDuration, "; numpackets=", tigonVideoConfig.taPcapMaxPackets, "; session_id=", sessionId));
                } else if (tigonVideoConfig.triggerServerSidePacketCapture) {
                    requestBuilder.A01("x-fb-flow-capture", StringUtils2.concat(AnalyticsConstants.constString(173), traceId));
                }
                long connectTimeout = 0;
                long sizeEstimate;
                // A request for the whole resource sends no Range header and only estimates its
                // size; any other request gets a Range header built from position and length.
                if (dataSpec.position == 0 && dataSpec.length == -1) {
                    ManifestInfo manifestInfo = dataSpec.manifestInfo;
                    long bitrate = manifestInfo.bitrate;
                    int durationSec;
                    if (bitrate > 0 && (durationSec = manifestInfo.durationSec) > 0) {
                        // For example a bitrate of 2,000,000 and 30 seconds give 2,000,000 × 30 /
                        // 8000 = 7500.
                        sizeEstimate = (bitrate * durationSec) / 8000;
                    } else if (StreamType2.UNKNOWN.value == manifestInfo.streamType) {
                        sizeEstimate = 7000;
                    } else {
                        sizeEstimate = -1;
                    }
                } else {
                    // A zero length is rejected here, before any header is added.
                    Preconditions4.checkArgument(dataSpec.length != 0);
                    long position = dataSpec.position;
                    String range = StringUtils2.concat("bytes=", position, "-");
                    long length = dataSpec.length;
                    if (length != -1) {
                        // The range end is inclusive: position 100 with length 50 gives
                        // "bytes=100-149".
                        range = StringUtils2.concat(range, position + length - 1);
                        sizeEstimate = length - 1;
                    } else {
                        sizeEstimate = -1;
                    }
                    requestBuilder.A01("Range", range);
                }
                // DASH audio gets its own traffic tag name when separate audio connections are
                // enabled; every other stream keeps the empty tag.
                if (tigonVideoConfig.useSeparateConnectionForAudio && dataSpec.manifestInfo.streamType == StreamType2.DASH_AUDIO.value) {
                    trafficTagName = StreamType2.DASH_AUDIO.name;
                }
                // A size of -1 means no estimate, so the builder keeps its default.
                if (sizeEstimate != -1) {
                    requestBuilder.A07 = sizeEstimate;
                }
                ManifestInfo manifestInfo = dataSpec.manifestInfo;
                int deadlineMs = manifestInfo.deadlineMs;
                if (deadlineMs != -1) {
                    // The soft deadline is a fraction of the manifest deadline; for example 0.8 ×
                    // 5000 ms gives 4000 ms.
                    requestBuilder.A09 = (long) (tigonVideoConfig.softDeadlineFraction * deadlineMs);
                } else if (StreamType2.UNKNOWN.value == manifestInfo.streamType) {
                    requestBuilder.A09 = tigonVideoConfig.defaultManifestDeadlineMs;
                }
                Map<String, String> dataSpecParams = new DataSpecParams(dataSpec);
                dataSpecParams.put("enableTigonIdService", tigonVideoConfig.exportTigonLoggingIds ? "Yes" : "No");
                // The connect timeout goes either into the request options or into the builder,
                // never both; the unused route keeps 0, and a negative value throws.
                if (tigonVideoConfig.useLigerConnTimeout) {
                    connectTimeout = connectTimeoutMs;
                } else {
                    long builderConnectTimeout = connectTimeoutMs;
                    if (builderConnectTimeout < 0) {
                        throw new IllegalArgumentException("ConnectionTimeout should be nonzero.");
                    }
                    requestBuilder.A06 = builderConnectTimeout;
                }
                requestBuilder.A00(RequestOptionKeys.REQUEST_OPTIONS, new RequestOptions(true, new TrafficTag(trafficTagName, null), connectTimeout, 0L, dataSpecParams));
                int backupHostSamplingWeight = tigonVideoConfig.backupHostSamplingWeight;
                boolean isDash = StreamType2.isDashStream(StreamType2.fromValue(dataSpec.manifestInfo.streamType));
                int samplingFlags = 3;
                // Dash streams may be sampled for the backup host with their own weight.
                if (!isDash || backupHostSamplingWeight == 0 || backupHostSamplingWeight >= ligerSamplePolicy.mFlowTimeWeight || !(Math.random() < 1.0 / backupHostSamplingWeight)) {
                    if (ligerSamplePolicy.mFlowTimeSampled) {
                        backupHostSamplingWeight = ligerSamplePolicy.mFlowTimeWeight;
                    } else {
                        backupHostSamplingWeight = 0;
                        samplingFlags = 1;
                    }
                }
                int cellTowerWeight;
                if (ligerSamplePolicy.mCellTowerSampled) {
                    cellTowerWeight = ligerSamplePolicy.mCellTowerWeight;
                    // Each sampled measure adds its bit to the flags; for example flags 3 with
                    // cell tower sampled gives 11, and with Tigon flags enabled 11 | 160 = 171.
                    samplingFlags |= 8;
                } else {
                    cellTowerWeight = 0;
                }
                int httpMeasurementWeight;
                if (ligerSamplePolicy.mHttpMeasurementSampled) {
                    httpMeasurementWeight = ligerSamplePolicy.mHttpMeasurementWeight;
                    samplingFlags |= 64;
                } else {
                    httpMeasurementWeight = 0;
                }
                int flags = TigonFlags.isEnabled() ? samplingFlags | 160 : samplingFlags;
                requestBuilder.A00(RequestOptionKeys.SAMPLING, new SamplingOptions(flags, backupHostSamplingWeight, cellTowerWeight, httpMeasurementWeight));
                long idleTimeout = idleTimeoutMs;
                // A negative idle timeout is rejected before the request is built; zero is
                // accepted.
                if (idleTimeout < 0) {
                    throw new IllegalArgumentException("IdleTimeout should be nonzero.");
                }
                requestBuilder.A08 = idleTimeout;
                requestBuilder.A00(RequestOptionKeys.LOGGING_INFO, facebookLoggingRequestInfo);
                requestBuilder.A0D = true;
                videoRequest = new VideoRequest(requestBuilder);
            }
            ByteBuffer requestBody = dataSpec.body == null ? null : ByteBuffer.wrap(dataSpec.body);
            boolean lengthUnknown = false;
            TigonRequestHandle tigonRequestHandle = new TigonRequestHandle(this.instanceId, this.sessionProvider, videoRequest, requestBody, this.executor, ligerSamplePolicy, this.traceListener, this.trafficShapingListener, this.requestCallbacks, this.videoConfig.disableJavaRedirect);
            // A priority stored by changePriority for all requests is applied before the handle is
            // published.
            int pendingPriority = this.requestedPriority.get();
            if (pendingPriority != -1) {
                tigonRequestHandle.requestController.changePriority(pendingPriority);
            }
            // Publishing the handle before waiting lets cancel from another thread abort a request
            // whose response has not yet arrived.
            synchronized (this) {
                this.activeRequest = tigonRequestHandle;
            }
            HttpResponse2 httpResponse2;
            try {
                ResponseFuture responseFuture = tigonRequestHandle.responseFuture;
                try {
                    Object result;
                    synchronized (responseFuture) {
                        // Waits on the future's own monitor and loops, so a wakeup that comes
                        // before done is set just waits again; the stored exception or response is
                        // read under the same lock.
                        while (!responseFuture.done) {
                            responseFuture.wait();
                        }
                        Exception exception = responseFuture.exception;
                        if (exception != null) {
                            throw exception;
                        }
                        result = responseFuture.response;
                    }
                    httpResponse2 = (HttpResponse2) result;
                } catch (InterruptedException e) {
                    e.toString();
                    throw new DataSourceException("Wait for network was interrupted", new IOException(e), dataSpec, 1);
                } catch (TigonErrorException e) {
                    e.toString();
                    String message = e.getMessage();
                    throw new DataSourceException(message, e, dataSpec, 1);
                }
            } catch (DataSourceException e) {
                releaseRequest(tigonRequestHandle);
                throw new DataSourceException(e, dataSpec, 1);
            }
            long remaining;
            synchronized (this) {
                this.timeToFirstByte = SystemClock.elapsedRealtime() - startTime;
                this.response = httpResponse2;
                // A 200 to a request with a nonzero position means the full body came back, so
                // that many bytes must be skipped; for example position 4096 makes the first read
                // discard 4096 bytes.
                this.pendingSkip = httpResponse2.statusCode == 200 && dataSpec.position != 0 ? dataSpec.position : 0;
                // When flag bit 1 is set, no length is worked out and the remaining count stays
                // unknown.
                if ((dataSpec.flags & 1) == 0) {
                    String header = (String) httpResponse2.headers.get("Content-Length");
                    long contentLength;
                    if (header == null || header.isEmpty()) {
                        contentLength = -1;
                    } else {
                        try {
                            contentLength = Long.parseLong(header);
                        } catch (NumberFormatException e2) {
                            contentLength = -1;
                        }
                    }
                    header = (String) httpResponse2.headers.get("Content-Range");
                    long rangeLength;
                    if (header == null || header.isEmpty()) {
                        rangeLength = -1;
                    } else {
                        Matcher matcher = HeaderUtils.CONTENT_RANGE_PATTERN.matcher(header);
                        if (matcher.find()) {
                            try {
                                // The range length is the second captured number minus the first
                                // plus one; for example 100 and 199 give 100.
                                rangeLength = (Long.parseLong(matcher.group(2)) - Long.parseLong(matcher.group(1))) + 1;
                            } catch (NumberFormatException e3) {
                                rangeLength = -1;
                            }
                        } else {
                            rangeLength = -1;
                        }
                    }
                    // The larger of the two lengths wins, and -1 is kept only when both are
                    // unknown.
                    long knownLength = Math.max(contentLength, rangeLength);
                    if (knownLength != -1) {
                        if (dataSpec.length != -1) {
                            // The skip is subtracted because it will be discarded: Content-Length
                            // 1000 after a 200 with position 300 leaves 700, which a requested
                            // length of 500 caps to 500.
                            this.bytesRemaining = Math.min(knownLength - this.pendingSkip, dataSpec.length);
                        } else {
                            this.bytesRemaining = knownLength - this.pendingSkip;
                        }
                    } else {
                        if (dataSpec.length != -1) {
                            this.bytesRemaining = dataSpec.length;
                        } else {
                            this.bytesRemaining = -1;
                        }
                        // With no usable header the requested length is trusted, or the count
                        // stays -1, and the listener is told the length is unknown.
                        lengthUnknown = true;
                    }
                } else {
                    this.bytesRemaining = -1;
                }
                remaining = this.bytesRemaining;
                if (httpResponse2.statusCode >= 200 && httpResponse2.statusCode <= 299) {
                    // Only a 200 with the failover signal enabled is inspected further; any other
                    // 2xx is accepted as it is.
                    if (!this.videoConfig.enableFailoverSignal || httpResponse2.statusCode != 200) {
                        this.transferStarted = true;
                    } else {
                        Map headerMap = HeaderUtils.toHeaderMap(httpResponse2);
                        List replicaHeader = (List) headerMap.get("x-fb-video-replica");
                        if (replicaHeader == null || replicaHeader.isEmpty()) {
                            List liveheadHeader = (List) headerMap.get("X-FB-Video-Livehead");
                            if (liveheadHeader != null && !liveheadHeader.isEmpty()) {
                                // A livehead header marks the length as unknown even if one was
                                // found above.
                                lengthUnknown = true;
                            }
                            this.transferStarted = true;
                        } else {
                            // A replica header turns the response into a redirect error, and the
                            // request is released before throwing so its stream does not stay
                            // open.
                            releaseRequest(tigonRequestHandle);
                            throw new ReplicaRedirectException(httpResponse2.statusCode, headerMap, dataSpec);
                        }
                    }
                } else {
                    // A non-2xx status releases the request and reports the status and headers to
                    // the caller; the spec and response fields stay set until close.
                    Map headerMap2 = HeaderUtils.toHeaderMap(httpResponse2);
                    releaseRequest(tigonRequestHandle);
                    throw new HttpDataSourceException(httpResponse2.statusCode, headerMap2, dataSpec);
                }
            }
            if (this.eventListener != null) {
                this.eventListener.onOpened(lengthUnknown);
            }
            // Returns the remaining count worked out above, -1 when unknown, as read under the
            // lock.
            return remaining;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged and unwrapped; the
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
