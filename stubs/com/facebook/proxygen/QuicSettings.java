// Stands in for com.facebook.proxygen.QuicSettings (the native HTTP stack's QUIC transport settings).
package com.facebook.proxygen;

/**
 * The QUIC settings handed to the native client, in the order the native side takes them.
 */
public class QuicSettings {
    public final Object[] values;

    public QuicSettings(String hostWhitelist, boolean enabled, boolean enabledNoFna, boolean a, boolean b,
            int maxRecvPacketSize, boolean c, int d, boolean e, boolean f, long connFlowControlWindow,
            long streamFlowControlWindowBidiLocal, long streamFlowControlWindowBidiRemote,
            long streamFlowControlWindowUni, int tcpDelayDuringRaceMs, int g, int idleTimeoutSecs, boolean h,
            int i, boolean j, boolean k, boolean shouldReceiveBatch, int receiveBatchSize,
            int ackIntervalBeforeThresh, int ackIntervalAfterThresh, int initAckThresh,
            boolean endRaceWithFirstPeerPacket, int readLoopDetectionLimit, boolean readLoopTracksStaleData) {
        this.values = new Object[] {hostWhitelist, enabled, enabledNoFna, a, b, maxRecvPacketSize, c, d, e, f,
            connFlowControlWindow, streamFlowControlWindowBidiLocal, streamFlowControlWindowBidiRemote,
            streamFlowControlWindowUni, tcpDelayDuringRaceMs, g, idleTimeoutSecs, h, i, j, k, shouldReceiveBatch,
            receiveBatchSize, ackIntervalBeforeThresh, ackIntervalAfterThresh, initAckThresh,
            endRaceWithFirstPeerPacket, readLoopDetectionLimit, readLoopTracksStaleData};
    }
}
