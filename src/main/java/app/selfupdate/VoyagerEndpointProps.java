/*
 * Holds eight optional string fields with conversions to and from an Android Bundle and value
 * equality. newBuilder pairs a fresh instance with a VoyagerEndpointPropsBuilder; buildFromBundle
 * fills every field from the bundle, sets the matching bit in the builder's flag set and has
 * BasePropsBuilder.checkArgs check the flags against the key list. toBundle writes only non-null
 * fields, and since Bundle.getString returns null for absent keys, a bundle round trip restores an
 * equal object. equals, hashCode and toString cover the same eight fields, while fetching and
 * controllers are delegated to VoyagerEndpointDataFetch and FetchControllerFactory.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Bundle;

import com.facebook.search.voyager.fragment.surface.VoyagerEndpointDataFetch;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class VoyagerEndpointProps extends BaseProps {
    /**
     * All eight fields carry the same Comparable annotation; each is null until set and is left
     * out of the bundle and of toString while null.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    public String contentData;

    @com.facebook.litho.annotations.Comparable(type = 13)
    public String contentId;

    @com.facebook.litho.annotations.Comparable(type = 13)
    public String endpointType;

    @com.facebook.litho.annotations.Comparable(type = 13)
    public String entrypointSurface;

    @com.facebook.litho.annotations.Comparable(type = 13)
    public String sessionId;

    @com.facebook.litho.annotations.Comparable(type = 13)
    public String topicData;

    @com.facebook.litho.annotations.Comparable(type = 13)
    public String topicId;

    @com.facebook.litho.annotations.Comparable(type = 13)
    public String typeaheadSessionId;

    /**
     * Private, so instances are made through newBuilder.
     */
    private VoyagerEndpointProps(Context context) {
        super("VoyagerEndpointProps");
        ServiceLocator serviceLocator = ServiceLocator.get(context);
        new ScopeState(4, serviceLocator);
    }

    @Override
    public final DataFetch createFetch(Context context) {
        // Both overloads hand this props object to VoyagerEndpointDataFetch, one with an Android
        // context and one with a component scope.
        return VoyagerEndpointDataFetch.create(context, this);
    }

    @Override
    public final DataFetch createFetch(ComponentScope scope) {
        return VoyagerEndpointDataFetch.create(scope, this);
    }

    @Override
    public final BaseProps fromBundle(ComponentContext componentContext, Bundle bundle) {
        // fromBundle and restoreProps both build a new instance through buildFromBundle; this one
        // is left unchanged.
        return buildFromBundle(componentContext, bundle);
    }

    @Override
    public final PropertyBag restoreProps(ComponentContext componentContext, Bundle bundle) {
        return buildFromBundle(componentContext, bundle);
    }

    /**
     * Returns a fresh map whose only entry sets ttrc_marker_id to 458817, the key
     * RenderMarkerRegistry reads from a PropertyBag when picking a marker id.
     */
    public final Map getMarkerExtras(Context context) {
        new FetchContext2(context, 0);
        Map<String, Object> map = new HashMap<>();
        map.put("ttrc_marker_id", 458817);
        return map;
    }

    public static VoyagerEndpointPropsBuilder newBuilder(ComponentContext componentContext) {
        VoyagerEndpointPropsBuilder builder = new VoyagerEndpointPropsBuilder();
        // The props are created from the Android context held by the component context.
        VoyagerEndpointProps props = new VoyagerEndpointProps(((ContextHolder) componentContext).androidContext);
        builder.init(componentContext, props);
        builder.props = props;
        // Clearing the flags starts the builder with no field counted as set.
        builder.setFlags.clear();
        // The returned builder already holds the props, so callers set fields through
        // builder.props.
        return builder;
    }

    @Override
    public final FetchController createController(FetchContext2 fetchContext) {
        return FetchControllerFactory.create(fetchContext, this);
    }

    /**
     * Every field is read even when absent from the bundle, which yields null; each setFlags bit
     * follows the keys array order, so bit 3 is entrypointSurface, and checkArgs sees all eight
     * bits set.
     */
    private static final VoyagerEndpointProps buildFromBundle(ComponentContext componentContext, Bundle bundle) {
        VoyagerEndpointPropsBuilder builder = newBuilder(componentContext);
        // The flag is set right after the read, so a field counts as supplied even when the bundle
        // held no value for it.
        builder.props.contentData = bundle.getString("contentData");
        builder.setFlags.set(0);
        builder.props.contentId = bundle.getString("contentId");
        builder.setFlags.set(1);
        builder.props.endpointType = bundle.getString("endpointType");
        builder.setFlags.set(2);
        builder.props.entrypointSurface = bundle.getString("entrypointSurface");
        builder.setFlags.set(3);
        builder.props.sessionId = bundle.getString("sessionId");
        builder.setFlags.set(4);
        builder.props.topicData = bundle.getString("topicData");
        builder.setFlags.set(5);
        builder.props.topicId = bundle.getString("topicId");
        builder.setFlags.set(6);
        builder.props.typeaheadSessionId = bundle.getString("typeaheadSessionId");
        builder.setFlags.set(7);
        // Passes the count 8, equal to keys.length, together with the flags and key names.
        BasePropsBuilder.checkArgs(8, builder.setFlags, builder.keys);
        return builder.props;
    }

    @Override
    public final Bundle toBundle() {
        // Null fields are skipped, so props with only topicId set yield a one-entry bundle.
        Bundle bundle = new Bundle();
        String contentData = this.contentData;
        if (contentData != null) {
            bundle.putString("contentData", contentData);
        }
        String contentId = this.contentId;
        if (contentId != null) {
            bundle.putString("contentId", contentId);
        }
        String endpointType = this.endpointType;
        if (endpointType != null) {
            bundle.putString("endpointType", endpointType);
        }
        String entrypointSurface = this.entrypointSurface;
        if (entrypointSurface != null) {
            bundle.putString("entrypointSurface", entrypointSurface);
        }
        String sessionId = this.sessionId;
        if (sessionId != null) {
            bundle.putString("sessionId", sessionId);
        }
        String topicData = this.topicData;
        if (topicData != null) {
            bundle.putString("topicData", topicData);
        }
        String topicId = this.topicId;
        if (topicId != null) {
            bundle.putString("topicId", topicId);
        }
        String typeaheadSessionId = this.typeaheadSessionId;
        if (typeaheadSessionId != null) {
            bundle.putString("typeaheadSessionId", typeaheadSessionId);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        // Fields are compared in declaration order with null-safe equality: two nulls match, null
        // against a value does not, and the first mismatch returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoyagerEndpointProps)) {
            return false;
        }
        VoyagerEndpointProps other = (VoyagerEndpointProps) obj;
        String contentData = this.contentData;
        String otherContentData = other.contentData;
        if (contentData != otherContentData && (contentData == null || !contentData.equals(otherContentData))) {
            return false;
        }
        String contentId = this.contentId;
        String otherContentId = other.contentId;
        if (contentId != otherContentId && (contentId == null || !contentId.equals(otherContentId))) {
            return false;
        }
        String endpointType = this.endpointType;
        String otherEndpointType = other.endpointType;
        if (endpointType != otherEndpointType && (endpointType == null || !endpointType.equals(otherEndpointType))) {
            return false;
        }
        String entrypointSurface = this.entrypointSurface;
        String otherEntrypointSurface = other.entrypointSurface;
        if (entrypointSurface != otherEntrypointSurface && (entrypointSurface == null || !entrypointSurface.equals(otherEntrypointSurface))) {
            return false;
        }
        String sessionId = this.sessionId;
        String otherSessionId = other.sessionId;
        if (sessionId != otherSessionId && (sessionId == null || !sessionId.equals(otherSessionId))) {
            return false;
        }
        String topicData = this.topicData;
        String otherTopicData = other.topicData;
        if (topicData != otherTopicData && (topicData == null || !topicData.equals(otherTopicData))) {
            return false;
        }
        String topicId = this.topicId;
        String otherTopicId = other.topicId;
        if (topicId != otherTopicId && (topicId == null || !topicId.equals(otherTopicId))) {
            return false;
        }
        String typeaheadSessionId = this.typeaheadSessionId;
        String otherTypeaheadSessionId = other.typeaheadSessionId;
        // The last field returns directly: equal references, including both null, give true; null
        // on this side only gives false.
        if (typeaheadSessionId == otherTypeaheadSessionId) {
            return true;
        }
        if (typeaheadSessionId != null) {
            if (!typeaheadSessionId.equals(otherTypeaheadSessionId)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same eight fields equals compares, in the same order, so equal props hash
        // alike; null fields hash as zero inside the array.
        return Arrays.hashCode(new Object[]{this.contentData, this.contentId, this.endpointType, this.entrypointSurface, this.sessionId, this.topicData, this.topicId, this.typeaheadSessionId});
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Output starts with the base props name and adds a space plus name=value for each
        // non-null field, so only topicId set to abc appends " topicId=abc".
        sb.append(super.propsName);
        String contentData = this.contentData;
        if (contentData != null) {
            sb.append(" ");
            sb.append("contentData");
            sb.append("=");
            sb.append(contentData);
        }
        String contentId = this.contentId;
        if (contentId != null) {
            sb.append(" ");
            sb.append("contentId");
            sb.append("=");
            sb.append(contentId);
        }
        String endpointType = this.endpointType;
        if (endpointType != null) {
            sb.append(" ");
            sb.append("endpointType");
            sb.append("=");
            sb.append(endpointType);
        }
        String entrypointSurface = this.entrypointSurface;
        if (entrypointSurface != null) {
            sb.append(" ");
            sb.append("entrypointSurface");
            sb.append("=");
            sb.append(entrypointSurface);
        }
        String sessionId = this.sessionId;
        if (sessionId != null) {
            sb.append(" ");
            sb.append("sessionId");
            sb.append("=");
            sb.append(sessionId);
        }
        String topicData = this.topicData;
        if (topicData != null) {
            sb.append(" ");
            sb.append("topicData");
            sb.append("=");
            sb.append(topicData);
        }
        String topicId = this.topicId;
        if (topicId != null) {
            sb.append(" ");
            sb.append("topicId");
            sb.append("=");
            sb.append(topicId);
        }
        String typeaheadSessionId = this.typeaheadSessionId;
        if (typeaheadSessionId != null) {
            sb.append(" ");
            sb.append("typeaheadSessionId");
            sb.append("=");
            sb.append(typeaheadSessionId);
        }
        return sb.toString();
    }
}
