/*
 * Search-result entity that copies all of its values from an EntityBuilder once, in its
 * constructor, and then serves them through the PageResult getters. The builder is not kept, so it
 * can be reused or discarded after construction. Identity rests on the entity id alone: equals and
 * hashCode both read only entityId, so two instances with the same id but different names, scores
 * or labels are equal and collide in sets and maps. Only score, label and subscribeStatus are
 * non-final, and no method in this class writes them after construction.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLAccountClaimStatus;
import com.facebook.graphql.enums.GraphQLFriendshipStatus;
import com.facebook.graphql.enums.GraphQLGroupJoinState;
import com.facebook.graphql.enums.GraphQLPageVerificationBadge;
import com.facebook.graphql.enums.GraphQLSubscribeStatus;
import com.facebook.graphql.enums.GraphQLWorkForeignEntityType;
import com.google.common.collect.ImmutableList;

public final class BootstrapEntity implements PageResult {
    private final String entityId;
    private final String entityName;
    private final String category;
    private final String alternateName;
    /**
     * Public as well as returned by getUri, so callers can read it directly without the interface.
     */
    public final String uri;
    private final String photoUrl;
    private final String subtitle;
    private final String subtitleAlt;
    private final String nickname;
    private final boolean isSearchable;
    private final GraphQLPageVerificationBadge verificationBadge;
    private final GraphQLFriendshipStatus friendshipStatus;
    private final boolean isJoinable;
    private final GraphQLGroupJoinState groupJoinState;
    /**
     * Raw list whose element type is not fixed here; getMemberships hands out this same reference.
     */
    private final ImmutableList memberships;
    /**
     * Non-final, unlike most fields, though nothing in this class assigns it outside the
     * constructor.
     */
    private double score;
    /**
     * Also non-final and only set from the builder.
     */
    private String label;
    private final boolean flagW;
    private final boolean flagY;
    /**
     * Non-final like score and label; read back unchanged by getSubscribeStatus.
     */
    private GraphQLSubscribeStatus subscribeStatus;
    private final boolean flagU;
    private final boolean isPageAdmin;
    private final GraphQLAccountClaimStatus claimStatus;
    private final GraphQLWorkForeignEntityType workForeignEntityType;
    public final boolean flagV;
    private final boolean isEnabled;
    private final String searchText;
    private final String entityLabel;
    private final String entitySlug;
    private final String entityNote;
    private final String entityTag;
    private final String entityCode;
    private final String entityRef;
    private final String entityPath;
    private final String entityKey;
    private final String entityHandle;
    /**
     * Returned as is by getEntityMetadata; may be null if the builder left it unset.
     */
    private final EntityMetadata entityMetadata;

    /**
     * Reads each builder field exactly once; every field, including the non-final ones, takes the
     * builder's value at this moment and nothing here reads the builder again.
     */
    public BootstrapEntity(EntityBuilder builder) {
        this.entityId = builder.entityId;
        this.entityName = builder.entityName;
        this.category = builder.category;
        this.alternateName = builder.alternateName;
        this.uri = builder.uri;
        this.photoUrl = builder.photoUrl;
        this.subtitle = builder.subtitle;
        this.subtitleAlt = builder.subtitleAlt;
        this.nickname = builder.nickname;
        this.isSearchable = builder.isSearchable;
        this.verificationBadge = builder.verificationBadge;
        this.friendshipStatus = builder.friendshipStatus;
        this.isJoinable = builder.isJoinable;
        this.groupJoinState = builder.groupJoinState;
        this.memberships = builder.memberships;
        this.score = builder.score;
        this.label = builder.label;
        this.flagW = builder.flagW;
        this.flagY = builder.flagY;
        this.subscribeStatus = builder.subscribeStatus;
        this.flagU = builder.flagU;
        this.isPageAdmin = builder.isPageAdmin;
        this.claimStatus = builder.claimStatus;
        this.workForeignEntityType = builder.workForeignEntityType;
        this.flagV = builder.flagV;
        this.isEnabled = builder.isEnabled;
        this.searchText = builder.searchText;
        this.entityLabel = builder.entityLabel;
        this.entitySlug = builder.entitySlug;
        this.entityNote = builder.entityNote;
        this.entityTag = builder.entityTag;
        this.entityCode = builder.entityCode;
        this.entityRef = builder.entityRef;
        this.entityPath = builder.entityPath;
        this.entityKey = builder.entityKey;
        this.entityHandle = builder.entityHandle;
        this.entityMetadata = builder.entityMetadata;
    }

    @Override
    public final GraphQLAccountClaimStatus getClaimStatus() {
        return this.claimStatus;
    }

    @Override
    public final String getCategory() {
        return this.category;
    }

    @Override
    public final boolean isFlagU() {
        return this.flagU;
    }

    @Override
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final String getSubtitleAlt() {
        return this.subtitleAlt;
    }

    @Override
    public final double getScore() {
        return this.score;
    }

    @Override
    public final boolean isFlagV() {
        return this.isJoinable;
    }

    @Override
    public final GraphQLFriendshipStatus getFriendshipStatus() {
        return this.friendshipStatus;
    }

    @Override
    public final GraphQLWorkForeignEntityType getWorkForeignEntityType() {
        return this.workForeignEntityType;
    }

    @Override
    public final GraphQLGroupJoinState getGroupJoinState() {
        return this.groupJoinState;
    }

    @Override
    public final String getSearchText() {
        return this.searchText;
    }

    @Override
    public final boolean isPageAdmin() {
        return this.isPageAdmin;
    }

    @Override
    public final EntityMetadata getEntityMetadata() {
        return this.entityMetadata;
    }

    @Override
    public final ImmutableList getMemberships() {
        return this.memberships;
    }

    @Override
    public final String getEntityKey() {
        return this.entityKey;
    }

    @Override
    public final String getEntityLabel() {
        return this.entityLabel;
    }

    @Override
    public final String getEntitySlug() {
        return this.entityPath;
    }

    @Override
    public final String getEntityNote() {
        return this.entityCode;
    }

    @Override
    public final String getEntityTag() {
        return this.entityRef;
    }

    @Override
    public final String getEntityCode() {
        return this.entityNote;
    }

    @Override
    public final String getEntityRef() {
        return this.entitySlug;
    }

    @Override
    public final String getEntityPath() {
        return this.entityHandle;
    }

    @Override
    public final String getEntityHandle() {
        return this.entityTag;
    }

    @Override
    public final String getPhotoUrl() {
        return this.photoUrl;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final boolean isSearchable() {
        return this.isEnabled;
    }

    @Override
    public final GraphQLSubscribeStatus getSubscribeStatus() {
        return this.subscribeStatus;
    }

    @Override
    public final String getNickname() {
        return this.nickname;
    }

    @Override
    public final String getAlternateName() {
        return this.alternateName;
    }

    @Override
    public final String getUri() {
        return this.uri;
    }

    @Override
    public final GraphQLPageVerificationBadge getVerificationBadge() {
        return this.verificationBadge;
    }

    @Override
    public final boolean isFlagW() {
        return this.flagW;
    }

    @Override
    public final boolean isFlagY() {
        return this.flagY;
    }

    @Override
    public final boolean isFlagZ() {
        return this.isSearchable;
    }

    /**
     * Compares only entityId, so entityId must be non-null or this throws NullPointerException; a
     * null or non-BootstrapEntity argument returns false through the instanceof check.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof BootstrapEntity)) {
            return false;
        }
        return this.entityId.equals(((BootstrapEntity) other).entityId);
    }

    @Override
    public final String getId() {
        return this.entityId;
    }

    @Override
    public final String getName() {
        return this.entityName;
    }

    /**
     * Hashes the same single field that equals compares, keeping equal entities in the same hash
     * bucket; a null entityId throws here too.
     */
    @Override
    public final int hashCode() {
        return this.entityId.hashCode();
    }

    /**
     * Prints the name rather than the id, so two equal entities with different names print
     * differently, e.g. BootstrapEntity[Example Page].
     */
    @Override
    public final String toString() {
        return StringHelper.concat("BootstrapEntity[", getName(), "]");
    }
}
