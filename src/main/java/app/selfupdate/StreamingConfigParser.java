/*
 * Converts a GraphQL fetch result into a StreamingConfigSnapshot, or returns null when there is no
 * result or no data. apply first reads the connection token, publish URL, broadcast ID and ABR
 * string from the model. It then parses the connection token string with the shared mapper and
 * reads many keyed values from the resulting tree, each given a default or left null when absent.
 * A second string from the broadcast config model is parsed into CommercialBreakSettings. Failures
 * are caught per group, so a failing group leaves the values already set, and the other groups, in
 * place.
 */
package app.selfupdate;

import X.Dyd;
import X.EOD;
import X.F4P;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.tree.TreeJNI;
import com.facebook.video.videostreaming.protocol.CommercialBreakSettings;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;

import java.io.IOException;

public final class StreamingConfigParser implements Function {
    /**
     * Passed as the tag to Logger3.warn when the video or audio block cannot be read.
     */
    public static final Class LOG_TAG = StreamingConfigParser.class;
    /**
     * Scope around the injector, handed to ServiceLocator.get to fetch the experiment config that
     * picks the video profile.
     */
    public ScopeState mInjector;
    /**
     * Parses both the connection token string and the commercial break string into trees.
     */
    public final SharedJsonMapper mObjectMapper;

    public StreamingConfigParser(Injector injector) {
        this.mInjector = new ScopeState(0, injector);
        this.mObjectMapper = JsonMapperHolder.getInstance();
    }

    /**
     * The returned snapshot is a StreamingConfig, so it can be passed straight to
     * LiveStreamingConfigMapper.
     */
    @Override
    public final Object apply(Object result) {
        GraphQLResult graphQLResult = (GraphQLResult) result;
        // The result is cast to FetchResult, so another GraphQLResult type throws
        // ClassCastException; a null result or null data skips all work and returns null.
        if (!(graphQLResult == null || ((FetchResult) graphQLResult).data == null)) {
            GSTModelShape1S0000000 model = (GSTModelShape1S0000000) ((FetchResult) graphQLResult).data;
            MutableStreamingConfigImpl mutableStreamingConfig = new MutableStreamingConfigImpl();
            GSTModelShape1S0000000 broadcastConfigModel = (GSTModelShape1S0000000) model.getModel(-1101787646, GSTModelShape1S0000000.class, -2004173283);
            // A missing broadcast config model throws NullPointerException here, outside every
            // try, so apply fails instead of returning a partial config; the child model check
            // below behaves the same way.
            Preconditions.checkNotNull(broadcastConfigModel);
            // Must be read before the parse below, which takes this string as its input.
            mutableStreamingConfig.connectionToken = broadcastConfigModel.getString(-1875119240);
            mutableStreamingConfig.publishUrl = model.getString(-1751069794);
            GSTModelShape1S0000000 childModel = (GSTModelShape1S0000000) model.getModel(112202875, GSTModelShape1S0000000.class, 1197008359);
            Preconditions.checkNotNull(childModel);
            mutableStreamingConfig.abrConfigAsString = childModel.getStringAt(242);
            mutableStreamingConfig.broadcastId = model.getString(-1041368419);
            TreeJNI nestedModel = (GSTModelShape1S0000000) childModel.getModel(1524788780, GSTModelShape1S0000000.class, 1403796317);
            // gopSizeOverride stays null when the nested model is absent.
            if (nestedModel != null) {
                mutableStreamingConfig.gopSizeOverride = Integer.valueOf(nestedModel.getIntValue(107927659));
            }
            // These three are fixed values, not read from the tree; LiveStreamingConfigMapper uses
            // audioBitRate as the audio bitrate when adaptive video is on.
            mutableStreamingConfig.audioBitRate = 128000;
            mutableStreamingConfig.initialAudioBitRate = 180;
            mutableStreamingConfig.startTimeOffset = 0;
            // An IOException anywhere in this block, including the initial parse, skips every
            // later key, while fields already assigned keep their values.
            try {
                EOD configTree = ((F4P) this.mObjectMapper).A0G(mutableStreamingConfig.connectionToken);
                EOD node = configTree.A0G("min_broadcast_duration");
                // Defaults to 4 when the key is absent.
                mutableStreamingConfig.minBroadcastDuration = node != null ? node.A09() : 4;
                node = configTree.A0G("max_time_in_seconds");
                // 4 * 3600 = 14400 seconds, used when max_time_in_seconds is absent.
                long defaultMaxTimeInSeconds = 4 * 3600;
                mutableStreamingConfig.maxTimeInSeconds = node != null ? node.A09() : defaultMaxTimeInSeconds;
                // The four video keys have no null checks, so a lookup that yields null makes the
                // chained call throw NullPointerException, caught below; videoConfig and
                // adaptiveVideoConfig then stay null and videoAllowBFrames is not read, but
                // parsing goes on with audio.
                try {
                    // The profile is "high" only when the experiment flag is true, which defaults
                    // to false, and "baseline" otherwise; a failing lookup here also lands in the
                    // catch below.
                    String profile = ((ExperimentConfigHolder) ServiceLocator.get(41163, this.mInjector)).experimentConfig.getBoolean(176, false) ? "high" : "baseline";
                    StreamVideoConfigBuilder streamVideoConfigBuilder = new StreamVideoConfigBuilder();
                    streamVideoConfigBuilder.width = configTree.A0G("stream_video_width").A06();
                    streamVideoConfigBuilder.height = configTree.A0G("stream_video_height").A06();
                    streamVideoConfigBuilder.bitRate = configTree.A0G("stream_video_bit_rate").A06();
                    streamVideoConfigBuilder.fps = configTree.A0G("stream_video_fps").A06();
                    streamVideoConfigBuilder.profile = profile;
                    mutableStreamingConfig.videoConfig = new StreamVideoConfig(streamVideoConfigBuilder);
                    // Low-quality variant derived from the main video config
                    streamVideoConfigBuilder = new StreamVideoConfigBuilder(mutableStreamingConfig.videoConfig);
                    // Only height, width, bitRate and iFrameInterval are overridden on a builder
                    // seeded from the main config: 640x360 at 200000, interval 10.
                    streamVideoConfigBuilder.height = 360;
                    streamVideoConfigBuilder.width = 640;
                    streamVideoConfigBuilder.bitRate = 200000;
                    streamVideoConfigBuilder.iFrameInterval = 10;
                    mutableStreamingConfig.adaptiveVideoConfig = new StreamVideoConfig(streamVideoConfigBuilder);
                    EOD bFramesNode = configTree.A0G("stream_video_allow_b_frames");
                    if (bFramesNode != null) {
                        mutableStreamingConfig.videoAllowBFrames = Boolean.valueOf(bFramesNode.A0R());
                    }
                } catch (NullPointerException e) {
                    Logger3.warn(LOG_TAG, e, "Can't get video streaming config.", new Object[0]);
                }
                try {
                    // All three audio keys are required; if one is missing the
                    // NullPointerException is caught and audioConfig stays null, which makes
                    // LiveStreamingConfigMapper skip every audio setting.
                    AudioConfigBuilder audioConfigBuilder = new AudioConfigBuilder();
                    audioConfigBuilder.sampleRate = configTree.A0G("stream_audio_sample_rate").A06();
                    audioConfigBuilder.channels = configTree.A0G("stream_audio_channels").A06();
                    audioConfigBuilder.bitRate = configTree.A0G("stream_audio_bit_rate").A06();
                    mutableStreamingConfig.audioConfig = new AudioConfig2(audioConfigBuilder);
                } catch (NullPointerException e) {
                    Logger3.warn(LOG_TAG, e, "Can't get audio streaming config.", new Object[0]);
                }
                node = configTree.A0G("pass_thru_enabled");
                // Defaults to false when absent.
                mutableStreamingConfig.passThruEnabled = node != null ? node.A0R() : false;
                EOD liveTraceNode = configTree.A0G("live_trace_config");
                // Each sub-key defaults to false or 0 when absent; without the whole node
                // liveTraceConfig stays null here, and the resulting StreamingConfig still gets a
                // non-null one from its constructor.
                if (liveTraceNode != null) {
                    boolean enabled;
                    int sampleIntervalInSeconds;
                    int samplingSource;
                    node = liveTraceNode.A0G("enabled");
                    enabled = node != null ? node.A0R() : false;
                    node = liveTraceNode.A0G("sampleIntervalInSeconds");
                    sampleIntervalInSeconds = node != null ? node.A05() : 0;
                    node = liveTraceNode.A0G("samplingSource");
                    samplingSource = node != null ? node.A05() : 0;
                    mutableStreamingConfig.liveTraceConfig = new LiveTraceConfig(enabled, sampleIntervalInSeconds, samplingSource);
                }
                // This and each later optional key is assigned only when present; an absent key
                // leaves its boxed field null, so LiveStreamingConfigMapper keeps the builder
                // default for that setting.
                node = configTree.A0G("stream_network_queue_capacity_in_bytes");
                if (node != null) {
                    mutableStreamingConfig.queueCapacityInBytes = Integer.valueOf(node.A05());
                }
                node = configTree.A0G("stream_network_queue_video_capacity_in_seconds");
                if (node != null) {
                    mutableStreamingConfig.queueVideoCapacityInSeconds = Integer.valueOf(node.A05());
                }
                node = configTree.A0G("stream_network_queue_percentage_of_capacity_to_drop");
                if (node != null) {
                    mutableStreamingConfig.percentageOfCapacityToDrop = Integer.valueOf(node.A05());
                }
                node = configTree.A0G("stream_network_send_check_timeout_ms");
                if (node != null) {
                    mutableStreamingConfig.sendCheckTimeoutMs = Integer.valueOf(node.A05());
                }
                node = configTree.A0G("stream_network_connection_retry_count");
                if (node != null) {
                    mutableStreamingConfig.connectionRetryCount = Integer.valueOf(node.A05());
                }
                node = configTree.A0G("stream_network_connection_retry_delay_in_seconds");
                if (node != null) {
                    mutableStreamingConfig.connectionRetryDelayInSeconds = Integer.valueOf(node.A05());
                }
                node = configTree.A0G("stream_network_measurements_interval_in_ms");
                if (node != null) {
                    mutableStreamingConfig.measurementsIntervalInMs = Integer.valueOf(node.A05());
                }
                node = configTree.A0G("stream_network_should_probe_rtt_with_pings");
                if (node != null) {
                    mutableStreamingConfig.shouldProbeRttWithPings = Boolean.valueOf(node.A0R());
                }
                node = configTree.A0G("stream_throughput_decay_constant");
                if (node != null) {
                    mutableStreamingConfig.throughputDecayConstant = Double.valueOf(node.A02());
                }
                node = configTree.A0G("network_lag_stop_threshold");
                if (node != null) {
                    mutableStreamingConfig.networkLagStopThreshold = Double.valueOf(node.A02());
                }
                node = configTree.A0G("network_lag_resume_threshold");
                if (node != null) {
                    mutableStreamingConfig.networkLagResumeThreshold = Double.valueOf(node.A02());
                }
                node = configTree.A0G("network_lag_weak_threshold");
                if (node != null) {
                    mutableStreamingConfig.networkLagWeakThreshold = Double.valueOf(node.A02());
                }
                node = configTree.A0G("kbps_adaptive_drop_weak_enter_threshold");
                if (node != null) {
                    mutableStreamingConfig.kbpsAdaptiveDropWeakEnterThreshold = Double.valueOf(node.A02());
                }
                node = configTree.A0G("kbps_adaptive_drop_weak_recover_threshold");
                if (node != null) {
                    mutableStreamingConfig.kbpsAdaptiveDropWeakRecoverThreshold = Double.valueOf(node.A02());
                }
                node = configTree.A0G("network_lag_resume_from_weak_threshold");
                if (node != null) {
                    mutableStreamingConfig.networkLagResumeFromWeakThreshold = Double.valueOf(node.A02());
                }
                node = configTree.A0G("stream_video_adaptive_bitrate_config");
                if (node != null) {
                    mutableStreamingConfig.adaptiveBitrateConfig = node.A0K();
                }
                // LiveStreamingConfigMapper uses this as the publish URL only when its
                // usePublishUrl flag is false.
                node = configTree.A0G("fblive_publish_url");
                if (node != null) {
                    mutableStreamingConfig.fbliveUrl = node.A0K();
                }
                node = configTree.A0G("fblive_quic_publish_url");
                if (node != null) {
                    mutableStreamingConfig.fbliveQuicPublishUrl = node.A0K();
                }
                node = configTree.A0G("rtmp_publish_header_base64");
                if (node != null) {
                    mutableStreamingConfig.rtmpPublishHeaderBase64 = node.A0K();
                }
                // This value, not connectionToken, is what LiveStreamingConfigMapper passes to
                // setConnectionToken.
                node = configTree.A0G("fblive_transport_header_base64");
                if (node != null) {
                    mutableStreamingConfig.fbliveTransportHeaderBase64 = node.A0K();
                }
                node = configTree.A0G("stream_network_use_ssl_factory");
                if (node != null) {
                    mutableStreamingConfig.useSslFactory = Boolean.valueOf(node.A0R());
                }
                node = configTree.A0G("broadcaster_update_log_interval_in_seconds");
                if (node != null) {
                    mutableStreamingConfig.broadcasterUpdateLogIntervalInSeconds = Integer.valueOf(node.A05());
                }
                node = configTree.A0G("stream_network_speed_test_payload_chunk_size_in_bytes");
                if (node != null) {
                    mutableStreamingConfig.speedTestPayloadChunkSize = Integer.valueOf(node.A05());
                }
                node = configTree.A0G("stream_network_speed_test_payload_size_in_bytes");
                if (node != null) {
                    mutableStreamingConfig.speedTestPayloadSize = Integer.valueOf(node.A05());
                }
                node = configTree.A0G("stream_network_speed_test_payload_timeout_in_seconds");
                if (node != null) {
                    mutableStreamingConfig.speedTestWaitResponseTimeoutInSeconds = Integer.valueOf(node.A05());
                }
                node = configTree.A0G("speed_test_minimum_bandwidth_threshold");
                if (node != null) {
                    mutableStreamingConfig.speedTestMinimumBandwidthThreshold = Double.valueOf(node.A02());
                }
                node = configTree.A0G("speed_test_retry_max_count");
                if (node != null) {
                    mutableStreamingConfig.speedTestRetryMaxCount = Integer.valueOf(node.A05());
                }
                node = configTree.A0G("speed_test_retry_time_delay");
                if (node != null) {
                    mutableStreamingConfig.speedTestRetryTimeDelay = Double.valueOf(node.A02());
                }
                node = configTree.A0G("disable_speed_test");
                if (node != null) {
                    mutableStreamingConfig.speedTestDisabled = Boolean.valueOf(node.A0R());
                }
            } catch (IOException e) {
                // Unparseable stream config leaves the defaults in place
            }
            // Runs even when the stream config parse failed, since it has its own try; an
            // IOException here leaves commercialBreakSettings unset.
            try {
                EOD commercialBreakTree = ((F4P) this.mObjectMapper).A0G(broadcastConfigModel.getString(-1579628593));
                CommercialBreakSettings commercialBreakSettings;
                try {
                    // The tree is converted with SharedJsonMapper.getDefault() rather than
                    // mObjectMapper; when the conversion throws Dyd, a default-constructed
                    // CommercialBreakSettings is stored instead.
                    commercialBreakSettings = (CommercialBreakSettings) ((F4P) SharedJsonMapper.getDefault()).A0P(commercialBreakTree, CommercialBreakSettings.class);
                } catch (Dyd e) {
                    commercialBreakSettings = new CommercialBreakSettings();
                }
                mutableStreamingConfig.commercialBreakSettings = commercialBreakSettings;
            } catch (IOException e) {
                // Unparseable commercial break settings are left unset
            }
            // Built directly from the impl, the same type that MutableStreamingConfig.build()
            // returns for a MutableStreamingConfigImpl.
            return new StreamingConfigSnapshot(mutableStreamingConfig);
        }
        return null;
    }
}
