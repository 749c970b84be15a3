package com.facebook.graphql.modelutil;

import app.selfupdate.StoryNode;

import com.facebook.graphservice.tree.TreeJNI;
import com.google.common.collect.ImmutableList;

import java.util.Map;

/**
 * A feed model shape read by field number: {@code AMN} a string, {@code AKa} an int,
 * {@code AKZ} a double, {@code AMO} a boolean, {@code AMM} a list, {@code ALs}/{@code AM5}/
 * {@code AML} a nested model. The static readers read a field of any story node's tree.
 */
public class GQLTypeModelWTreeShape1S0000000 extends BaseModelWithTree {

    public GQLTypeModelWTreeShape1S0000000(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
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
        return listValue(field, GQLTypeModelWTreeShape1S0000000.class, 0);
    }

    /** A nested model, read as whatever model type the caller holds. */
    @SuppressWarnings("unchecked")
    public final <T> T ALs(int field) {
        return (T) value(field);
    }

    @SuppressWarnings("unchecked")
    public final <T> T AM5(int field) {
        return (T) value(field);
    }

    @SuppressWarnings("unchecked")
    public final <T> T AML(int field) {
        return (T) value(field);
    }
}
