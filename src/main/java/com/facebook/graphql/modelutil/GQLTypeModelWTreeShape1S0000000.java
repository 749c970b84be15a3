/*
 * Serves as the default model class that GQLTypeModelMBuilderShape0S0100000 builds for an
 * unregistered tag, and reads the map it was given by field number. Its instance readers delegate
 * to the base class's typed lookups. The enum readers accept a stored name, as setEnumField writes
 * it, or an enum object, and map anything unrecognised to a fallback instead of throwing. The
 * static readers cast any story node to TreeJNI and read it, so a node that is not a tree fails
 * with ClassCastException.
 */
package com.facebook.graphql.modelutil;

import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphql.enums.GraphQLLiftAdState;
import com.facebook.graphql.model.GraphQLPageInfo;
import com.facebook.graphql.model.GraphQLStory;

import app.selfupdate.StoryNode;

import com.facebook.graphservice.tree.TreeJNI;
import com.google.common.collect.ImmutableList;

import java.util.Map;

/**
 * A feed model shape read by field number: {@code AMN} a string, {@code AKa} an int,
 * {@code AKZ} a double, {@code AMO} a boolean, {@code AMM} a list, {@code ALs}/{@code AM5}/
 * {@code AML} a nested model. The static readers read a field of any story node's tree.
 */
public class GQLTypeModelWTreeShape1S0000000 extends BaseModelWithTree implements app.selfupdate.TreeModel {

    public GQLTypeModelWTreeShape1S0000000(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    /** A builder of a new model of the type. */
    public static GQLTypeModelMBuilderShape0S0000000 AK8(int typeTag) {
        // The builder starts with no fields, and its builds look up the registry under the tag.
        return new GQLTypeModelMBuilderShape0S0000000(typeTag, null);
    }

    public static double A00(StoryNode node, int field) {
        return ((TreeJNI) node).doubleValue(field);
    }

    public static Object AKA(StoryNode node, int field) {
        return ((TreeJNI) node).value(field);
    }

    public static String AKB(StoryNode node, int field) {
        return ((TreeJNI) node).stringValue(field);
    }

    /** The enum field by its name, or the default when unset or unknown. */
    @Override
    public <T extends Enum<T>> T getEnum(int field, T defaultValue) {
        String name = stringValue(field);
        if (name == null) {
            return defaultValue;
        }
        // defaultValue must not be null, because its class supplies the constants; the name match
        // is exact and case-sensitive, and a name with no match returns the default instead of
        // throwing.
        for (T value : defaultValue.getDeclaringClass().getEnumConstants()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return defaultValue;
    }

    public final String AMN(int field) {
        return stringValue(field);
    }

    public final String getStringAt(int field) {
        return stringValue(field);
    }

    public final int AKa(int field) {
        return intValue(field);
    }

    public final long AKb(int field) {
        return longValue(field);
    }

    public final double AKZ(int field) {
        return doubleValue(field);
    }

    public final boolean AMO(int field) {
        return booleanValue(field);
    }

    public final boolean getBooleanByIndex(int field) {
        return booleanValue(field);
    }

    public final ImmutableList AMM(int field) {
        // Each element becomes this same shape, so nested lists read the same way.
        return listValue(field, GQLTypeModelWTreeShape1S0000000.class, 0);
    }

    /** The feed unit of an edge model: a story. */
    @SuppressWarnings("unchecked")
    public final <T> T ALs(int field) {
        return (T) treeValue(field, GraphQLStory.class, GraphQLStory.TYPE_TAG);
    }

    /** The page info of a connection model. */
    @SuppressWarnings("unchecked")
    public final <T> T AM5(int field) {
        return (T) treeValue(field, GraphQLPageInfo.class, GraphQLPageInfo.TYPE_TAG);
    }

    /** Whether the edge is a sponsored page post ("is_sponsored_page"). */
    public final boolean AKm() {
        // The key is the hash of the name, as stored by the hash-keyed setters, not a field
        // number.
        return booleanValue("is_sponsored_page".hashCode());
    }

    /** The edge's story category ("category"); unknown values read as UNSET_OR_UNRECOGNIZED_ENUM_VALUE. */
    public final GraphQLFeedStoryCategory AKz() {
        // Both forms the builders store are accepted: a name string from setEnumField, or the enum
        // object itself; null or any other value gives the fallback.
        Object v = value("category".hashCode());
        if (v instanceof String) {
            try {
                return GraphQLFeedStoryCategory.valueOf((String) v);
            } catch (IllegalArgumentException e) {
                return GraphQLFeedStoryCategory.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
            }
        }
        return v instanceof GraphQLFeedStoryCategory ? (GraphQLFeedStoryCategory) v : GraphQLFeedStoryCategory.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
    }

    /** An ad's lift study state ("lift_ad_state"); null when unset or unknown. */
    public final GraphQLLiftAdState ALK() {
        Object v = value("lift_ad_state".hashCode());
        if (v instanceof String) {
            try {
                return GraphQLLiftAdState.valueOf((String) v);
            } catch (IllegalArgumentException e) {
                // Unlike AKz, an unknown name or a missing value yields null, so callers must
                // check for it.
                return null;
            }
        }
        return v instanceof GraphQLLiftAdState ? (GraphQLLiftAdState) v : null;
    }

    @SuppressWarnings("unchecked")
    public final <T> T AML(int field) {
        // The stored value is cast unchecked, so a wrong target type fails only where the caller
        // uses it.
        return (T) value(field);
    }
}
