package app.selfupdate;

import android.content.Context;
import android.os.Bundle;

import com.facebook.search.voyager.fragment.surface.VoyagerEndpointDataFetch;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Props for the endpoint fetch; every field is an optional string that round-trips through a
 * Bundle under its own field name.
 */
public final class VoyagerEndpointProps extends BaseProps {
    /**
     * Each field takes part in equals and hashCode, so adding a field means adding it to those,
     * toBundle, toString, the builder keys and the bit count.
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
     * Only reached through newBuilder, so every instance starts inside a builder.
     */
    private VoyagerEndpointProps(Context context) {
        super("VoyagerEndpointProps");
        ServiceLocator serviceLocator = ServiceLocator.get(context);
        new ScopeState(4, serviceLocator);
    }

    @Override
    public final DataFetch createFetch(Context context) {
        return VoyagerEndpointDataFetch.create(context, this);
    }

    @Override
    public final DataFetch createFetch(ComponentScope scope) {
        return VoyagerEndpointDataFetch.create(scope, this);
    }

    @Override
    public final BaseProps fromBundle(ComponentContext componentContext, Bundle bundle) {
        return buildFromBundle(componentContext, bundle);
    }

    /**
     * Restoring and building from a Bundle share one path, so both see identical defaults and
     * checks.
     */
    @Override
    public final PropertyBag restoreProps(ComponentContext componentContext, Bundle bundle) {
        return buildFromBundle(componentContext, bundle);
    }

    /**
     * Every call returns a new map holding only the marker id, which the registry reads back under
     * the same key.
     */
    public final Map getMarkerExtras(Context context) {
        new FetchContext2(context, 0);
        Map<String, Object> map = new HashMap<>();
        map.put("ttrc_marker_id", 458817);
        return map;
    }

    /**
     * The builder gets a fresh props object and cleared flags, so nothing carries over from an
     * earlier build.
     */
    public static VoyagerEndpointPropsBuilder newBuilder(ComponentContext componentContext) {
        VoyagerEndpointPropsBuilder builder = new VoyagerEndpointPropsBuilder();
        VoyagerEndpointProps props = new VoyagerEndpointProps(((ContextHolder) componentContext).androidContext);
        builder.init(componentContext, props);
        builder.props = props;
        builder.setFlags.clear();
        return builder;
    }

    @Override
    public final FetchController createController(FetchContext2 fetchContext) {
        return FetchControllerFactory.create(fetchContext, this);
    }

    /**
     * Each key is read and its flag set even when the Bundle lacks it; a missing key becomes null
     * but still counts as supplied.
     */
    private static final VoyagerEndpointProps buildFromBundle(ComponentContext componentContext, Bundle bundle) {
        VoyagerEndpointPropsBuilder builder = newBuilder(componentContext);
        String string = bundle.getString("contentData");
        builder.props.contentData = string;
        builder.setFlags.set(0);
        String string2 = bundle.getString("contentId");
        builder.props.contentId = string2;
        builder.setFlags.set(1);
        String string3 = bundle.getString("endpointType");
        builder.props.endpointType = string3;
        builder.setFlags.set(2);
        String string4 = bundle.getString("entrypointSurface");
        builder.props.entrypointSurface = string4;
        builder.setFlags.set(3);
        String string5 = bundle.getString("sessionId");
        builder.props.sessionId = string5;
        builder.setFlags.set(4);
        String string6 = bundle.getString("topicData");
        builder.props.topicData = string6;
        builder.setFlags.set(5);
        String string7 = bundle.getString("topicId");
        builder.props.topicId = string7;
        builder.setFlags.set(6);
        String string8 = bundle.getString("typeaheadSessionId");
        builder.props.typeaheadSessionId = string8;
        builder.setFlags.set(7);
        // Runs after all eight flags are set, so the count of 8 must match the keys array and the
        // number of set calls.
        BasePropsBuilder.checkArgs(8, builder.setFlags, builder.keys);
        return builder.props;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        String str = this.contentData;
        if (str != null) {
            bundle.putString("contentData", str);
        }
        String str2 = this.contentId;
        if (str2 != null) {
            bundle.putString("contentId", str2);
        }
        String str3 = this.endpointType;
        if (str3 != null) {
            bundle.putString("endpointType", str3);
        }
        String str4 = this.entrypointSurface;
        if (str4 != null) {
            bundle.putString("entrypointSurface", str4);
        }
        String str5 = this.sessionId;
        if (str5 != null) {
            bundle.putString("sessionId", str5);
        }
        String str6 = this.topicData;
        if (str6 != null) {
            bundle.putString("topicData", str6);
        }
        String str7 = this.topicId;
        if (str7 != null) {
            bundle.putString("topicId", str7);
        }
        String str8 = this.typeaheadSessionId;
        if (str8 != null) {
            bundle.putString("typeaheadSessionId", str8);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoyagerEndpointProps)) {
            return false;
        }
        VoyagerEndpointProps voyagerEndpointProps = (VoyagerEndpointProps) obj;
        String str = this.contentData;
        String str2 = voyagerEndpointProps.contentData;
        if (str != str2 && (str == null || !str.equals(str2))) {
            return false;
        }
        String str3 = this.contentId;
        String str4 = voyagerEndpointProps.contentId;
        if (str3 != str4 && (str3 == null || !str3.equals(str4))) {
            return false;
        }
        String str5 = this.endpointType;
        String str6 = voyagerEndpointProps.endpointType;
        if (str5 != str6 && (str5 == null || !str5.equals(str6))) {
            return false;
        }
        String str7 = this.entrypointSurface;
        String str8 = voyagerEndpointProps.entrypointSurface;
        if (str7 != str8 && (str7 == null || !str7.equals(str8))) {
            return false;
        }
        String str9 = this.sessionId;
        String str10 = voyagerEndpointProps.sessionId;
        if (str9 != str10 && (str9 == null || !str9.equals(str10))) {
            return false;
        }
        String str11 = this.topicData;
        String str12 = voyagerEndpointProps.topicData;
        if (str11 != str12 && (str11 == null || !str11.equals(str12))) {
            return false;
        }
        String str13 = this.topicId;
        String str14 = voyagerEndpointProps.topicId;
        if (str13 != str14 && (str13 == null || !str13.equals(str14))) {
            return false;
        }
        String str15 = this.typeaheadSessionId;
        String str16 = voyagerEndpointProps.typeaheadSessionId;
        // For the last field the method returns directly: same reference or both null is a match,
        // a null on one side only is a mismatch.
        if (str15 == str16) {
            return true;
        }
        if (str15 != null) {
            if (!str15.equals(str16)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.contentData, this.contentId, this.endpointType, this.entrypointSurface, this.sessionId, this.topicData, this.topicId, this.typeaheadSessionId});
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.propsName);
        String str = this.contentData;
        if (str != null) {
            sb.append(" ");
            sb.append("contentData");
            sb.append("=");
            sb.append(str);
        }
        String str2 = this.contentId;
        if (str2 != null) {
            sb.append(" ");
            sb.append("contentId");
            sb.append("=");
            sb.append(str2);
        }
        String str3 = this.endpointType;
        if (str3 != null) {
            sb.append(" ");
            sb.append("endpointType");
            sb.append("=");
            sb.append(str3);
        }
        String str4 = this.entrypointSurface;
        if (str4 != null) {
            sb.append(" ");
            sb.append("entrypointSurface");
            sb.append("=");
            sb.append(str4);
        }
        String str5 = this.sessionId;
        if (str5 != null) {
            sb.append(" ");
            sb.append("sessionId");
            sb.append("=");
            sb.append(str5);
        }
        String str6 = this.topicData;
        if (str6 != null) {
            sb.append(" ");
            sb.append("topicData");
            sb.append("=");
            sb.append(str6);
        }
        String str7 = this.topicId;
        if (str7 != null) {
            sb.append(" ");
            sb.append("topicId");
            sb.append("=");
            sb.append(str7);
        }
        String str8 = this.typeaheadSessionId;
        if (str8 != null) {
            sb.append(" ");
            sb.append("typeaheadSessionId");
            sb.append("=");
            sb.append(str8);
        }
        return sb.toString();
    }
}
