/*
 * Immutable triple of owner id, name and profile URL, all stored as given. A0B holds the
 * constructor's id argument.
 */
package com.facebook.ipc.stories.model;

/**
 * Who a story bucket belongs to, as the story viewer shows it: the owner's id ({@code A0B}), name
 * and profile picture URL.
 */
public final class AudienceControlData {
    public final String A0B;
    public final String name;
    public final String profileUrl;

    public AudienceControlData(String id, String name, String profileUrl) {
        this.A0B = id;
        this.name = name;
        this.profileUrl = profileUrl;
    }
}
