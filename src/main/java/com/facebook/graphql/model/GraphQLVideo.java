/*
 * Extends GraphQLMedia with AKe, which returns the same image as getPreviewImage; every other
 * reader is inherited.
 */
package com.facebook.graphql.model;

import java.util.Map;

/** A video: a media whose preview image is its thumbnail. */
public class GraphQLVideo extends GraphQLMedia {

    public GraphQLVideo(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    /** The video's thumbnail. */
    public GraphQLImage AKe() {
        return getPreviewImage();
    }
}
