package com.facebook.livefeed.thrift.signal;

import com.facebook.hyperthrift.HyperThriftBase;

/**
 * Signal of a viewport view: the event id (field 0) and the JSON payload (field 1).
 */
public final class VPVLog extends HyperThriftBase {
}
