/*
 * Jackson-mapped data holder that implements PageResult. Fields are bound by name through
 * @JsonProperty, with field visibility on and getter detection off, so the interface getters never
 * take part in serialization. Unknown JSON keys are ignored, so extra server fields don't break
 * parsing. Most getters return one field unchanged; description, score, searchable and metadata
 * are derived, and the rest return fixed null, false or empty values.
 */
package com.facebook.search.bootstrap.model;

import app.selfupdate.BootstrapEntityType;
import app.selfupdate.EntityMetadata;
import app.selfupdate.PageResult;

import com.facebook.graphql.enums.GraphQLAccountClaimStatus;
import com.facebook.graphql.enums.GraphQLFriendshipStatus;
import com.facebook.graphql.enums.GraphQLGroupJoinState;
import com.facebook.graphql.enums.GraphQLPageVerificationBadge;
import com.facebook.graphql.enums.GraphQLSubscribeStatus;
import com.facebook.graphql.enums.GraphQLWorkForeignEntityType;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;

/**
 * A search bootstrap entity as the server sends it (JSON, also the serialized copy the entity
 * store keeps in entities_serialized): its id, names, type, pictures, relation to the viewer and
 * lookup cost.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE)
public class BootstrapEntityModel implements PageResult {
    /**
     * Each key must match the JSON name the server sends and the stored copy uses; renaming a Java
     * field is harmless, but changing a key string breaks reading.
     */
    @JsonProperty("id")
    public String id;
    @JsonProperty("name")
    public String name;
    @JsonProperty("alternate_name")
    public String alternateName;
    @JsonProperty("category")
    public String category;
    @JsonProperty("subtitle")
    public String subtitle;
    @JsonProperty("subtext")
    public String subtext;
    @JsonProperty("picture_uri")
    public String pictureUri;
    @JsonProperty("redirect_uri")
    public String redirectUri;
    @JsonProperty("type_name")
    public String typeName;
    /**
     * Jackson turns the JSON string into an enum constant; with default settings a value that
     * matches no constant makes deserialization fail.
     */
    @JsonProperty("type")
    public BootstrapEntityType entityType;
    /**
     * Boxed, so an absent cost stays null: getCost passes that null on, and getScore turns it into
     * 0.0.
     */
    @JsonProperty("cost")
    public Double cost;
    /**
     * Primitive, so a missing key reads as false.
     */
    @JsonProperty("is_verified")
    public boolean verified;
    /**
     * These three start at the unrecognized constant, so a missing key never leaves them null,
     * unlike subscribeStatus and accountClaimStatus, which stay null.
     */
    @JsonProperty("verification_status")
    public GraphQLPageVerificationBadge verificationStatus = GraphQLPageVerificationBadge.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
    @JsonProperty("friendship_status")
    public GraphQLFriendshipStatus friendshipStatus = GraphQLFriendshipStatus.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
    @JsonProperty("group_join_state")
    public GraphQLGroupJoinState groupJoinState = GraphQLGroupJoinState.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
    @JsonProperty("subscribe_status")
    public GraphQLSubscribeStatus subscribeStatus;
    @JsonProperty("account_claim_status")
    public GraphQLAccountClaimStatus accountClaimStatus;
    /**
     * Holds the server's is_hidden flag as sent; isSearchable reports its inverse.
     */
    @JsonProperty("is_hidden")
    public boolean hidden;
    @JsonProperty("city")
    public String city;
    @JsonProperty("social_context")
    public String socialContext;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        // The description is the Java name of the enum constant, not typeName, and it is null when
        // the type key was absent.
        return entityType == null ? null : entityType.name();
    }

    @Override
    public BootstrapEntityType getEntityType() {
        return entityType;
    }

    @Override
    public String getAlternateName() {
        return alternateName;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getSubtitleAlt() {
        // The alternate subtitle comes from subtext, while getSubtitle reads subtitle.
        return subtext;
    }

    @Override
    public String getPhotoUrl() {
        return pictureUri;
    }

    @Override
    public String getUri() {
        return redirectUri;
    }

    @Override
    public String getLabel() {
        // The label is type_name as sent, not derived from the entityType enum.
        return typeName;
    }

    @Override
    public Double getCost() {
        return cost;
    }

    @Override
    public double getScore() {
        // A cost of 2.5 gives a score of 2.5; with no cost the score is 0.0, so a missing cost
        // ranks as if it were zero.
        return cost == null ? 0.0 : cost;
    }

    @Override
    public boolean isVerified() {
        return verified;
    }

    @Override
    public GraphQLPageVerificationBadge getVerificationBadge() {
        return verificationStatus;
    }

    @Override
    public GraphQLFriendshipStatus getFriendshipStatus() {
        return friendshipStatus;
    }

    @Override
    public GraphQLGroupJoinState getGroupJoinState() {
        return groupJoinState;
    }

    @Override
    public GraphQLSubscribeStatus getSubscribeStatus() {
        return subscribeStatus;
    }

    @Override
    public GraphQLAccountClaimStatus getClaimStatus() {
        return accountClaimStatus;
    }

    @Override
    public boolean isSearchable() {
        // With is_hidden absent, hidden is false, so the entity counts as searchable.
        return !hidden;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getSocialContext() {
        return socialContext;
    }

    @Override
    public EntityMetadata getEntityMetadata() {
        // Builds a new EntityMetadata on every call rather than caching one, and passes the type
        // even when it is null.
        return new EntityMetadata(entityType);
    }

    // What the server does not send for a bootstrap entity.

    @Override
    public boolean isFlagU() {
        // No field backs these values, so a JSON key of a similar name would be ignored, not read.
        return false;
    }

    @Override
    public boolean isFlagV() {
        return false;
    }

    @Override
    public boolean isFlagW() {
        return false;
    }

    @Override
    public boolean isFlagY() {
        return false;
    }

    @Override
    public boolean isFlagZ() {
        return false;
    }

    @Override
    public GraphQLWorkForeignEntityType getWorkForeignEntityType() {
        return null;
    }

    @Override
    public String getSearchText() {
        return null;
    }

    @Override
    public boolean isPageAdmin() {
        return false;
    }

    @Override
    public ImmutableList getMemberships() {
        // An empty immutable list rather than null, so callers can iterate without checking.
        return ImmutableList.of();
    }

    @Override
    public String getNickname() {
        return null;
    }

    @Override
    public String getEntityKey() {
        return null;
    }

    @Override
    public String getEntityLabel() {
        return null;
    }

    @Override
    public String getEntitySlug() {
        return null;
    }

    @Override
    public String getEntityNote() {
        return null;
    }

    @Override
    public String getEntityTag() {
        return null;
    }

    @Override
    public String getEntityCode() {
        return null;
    }

    @Override
    public String getEntityRef() {
        return null;
    }

    @Override
    public String getEntityPath() {
        return null;
    }

    @Override
    public String getEntityHandle() {
        return null;
    }
}
