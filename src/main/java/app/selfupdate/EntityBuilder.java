/*
 * A mutable, unvalidated set of public fields that a reader fills in before passing it to the
 * BootstrapEntity constructor. EntityCursor sets only some of them.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLAccountClaimStatus;
import com.facebook.graphql.enums.GraphQLFriendshipStatus;
import com.facebook.graphql.enums.GraphQLGroupJoinState;
import com.facebook.graphql.enums.GraphQLPageVerificationBadge;
import com.facebook.graphql.enums.GraphQLSubscribeStatus;
import com.facebook.graphql.enums.GraphQLWorkForeignEntityType;
import com.google.common.collect.ImmutableList;

/**
 * The fields of a {@link BootstrapEntity} while it is put together; fields left unset stay null,
 * false or 0.0 in the entity.
 */
public final class EntityBuilder {
    public String entityId;
    public String entityName;
    public String category;
    public String alternateName;
    public String uri;
    public String photoUrl;
    public String subtitle;
    public String subtitleAlt;
    public String nickname;
    public boolean isSearchable;
    public GraphQLPageVerificationBadge verificationBadge;
    public GraphQLFriendshipStatus friendshipStatus;
    public boolean isJoinable;
    public GraphQLGroupJoinState groupJoinState;
    public ImmutableList memberships;
    /**
     * EntityCursor fills this from the cost column, the same value the lookup sorts by in
     * ascending order.
     */
    public double score;
    public String label;
    public boolean flagW;
    public boolean flagY;
    /**
     * EntityCursor sets IS_SUBSCRIBED when is_followed is 1 and leaves this null for any other
     * value.
     */
    public GraphQLSubscribeStatus subscribeStatus;
    public boolean flagU;
    public boolean isPageAdmin;
    public GraphQLAccountClaimStatus claimStatus;
    public GraphQLWorkForeignEntityType workForeignEntityType;
    public boolean flagV;
    /**
     * EntityCursor sets this to true when is_hidden is 0, so it is the inverse of the stored flag.
     */
    public boolean isEnabled;
    public String searchText;
    public String entityLabel;
    public String entitySlug;
    public String entityNote;
    public String entityTag;
    public String entityCode;
    public String entityRef;
    public String entityPath;
    public String entityKey;
    public String entityHandle;
    public EntityMetadata entityMetadata;
}
