package com.facebook.livefeed.thrift.signal;

import com.facebook.hyperthrift.HyperThriftBase;

/**
 * The signal payload the client sends up the live feed connection: a union whose type says which signal it carries (8: a feed cache change in field 5, 5: a VPV log in field 2).
 */
public final class Payload extends HyperThriftBase {
}
