package com.facebook.livefeed.thrift.data;

import com.facebook.hyperthrift.HyperThriftBase;

/**
 * The data payload the live feed connection delivers: a union whose type is the id of its set
 * field (6: VPV acks, a struct whose field 0 is the acked event ids).
 */
public final class Payload extends HyperThriftBase {
}
