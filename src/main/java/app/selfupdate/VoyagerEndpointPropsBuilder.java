/*
 * Builder state for VoyagerEndpointProps: the props under construction, the eight key names, and
 * one set flag per key in the same order.
 */
package app.selfupdate;

import java.util.BitSet;

public final class VoyagerEndpointPropsBuilder extends BasePropsBuilder {
    public VoyagerEndpointProps props;
    public final String[] keys = {"contentData", "contentId", "endpointType", "entrypointSurface", "sessionId", "topicData", "topicId", "typeaheadSessionId"};
    public final BitSet setFlags = new BitSet(8);

    public final BasePropsBuilder getThis() {
        return this;
    }
}
