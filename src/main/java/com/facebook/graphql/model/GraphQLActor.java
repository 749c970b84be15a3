/*
 * Reads an actor's id, name and picture address from the tree's field map, using the hash code of
 * each field name as the key, through BaseModelWithTree's stringValue. AKw returns the same value
 * as getName.
 */
package com.facebook.graphql.model;

import com.facebook.graphql.modelutil.BaseModelWithTree;

import java.util.Map;

/**
 * An actor of a story (a user or a page).
 */
public class GraphQLActor extends BaseModelWithTree {

    /**
     * Computed once, at class load, with String.hashCode, so these keys match values stored under
     * the same hashes.
     */
    static final int ID = "id".hashCode();
    static final int NAME = "name".hashCode();
    static final int PROFILE_PICTURE_URI = "profile_picture_uri".hashCode();

    public GraphQLActor(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    public String getId() {
        return stringValue(ID);
    }

    public String getName() {
        return stringValue(NAME);
    }

    /** The address of the actor's profile picture, or null. */
    public String getProfilePictureUri() {
        return stringValue(PROFILE_PICTURE_URI);
    }

    public String AKw() {
        return getName();
    }
}
