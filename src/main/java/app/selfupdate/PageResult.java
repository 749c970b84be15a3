/*
 * Raw getters over a search entity, plus default methods that derive display facts from them. Most
 * defaults only forward to another getter, sometimes through two or three steps, so overriding a
 * raw getter changes every name built on it. The remaining defaults answer a fixed null or false.
 * Derived booleans compare against specific enum constants, so a null or any other value gives
 * false.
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
 * An entity of the search bootstrap (a person, page, group, event, place or app) as the entity
 * store writes it and the queries read it back. An entity read back from the store
 * ({@link BootstrapEntity}) answers the store's facts through its own fields (photo as picture,
 * uri as redirect, score as cost, subtitle alternative as subtext, label as type name); what it
 * does not keep it answers as absent.
 */
public interface PageResult extends NamedEntity {
    GraphQLAccountClaimStatus getClaimStatus();

    String getCategory();

    boolean isFlagU();

    String getSubtitle();

    String getSubtitleAlt();

    double getScore();

    boolean isFlagV();

    GraphQLFriendshipStatus getFriendshipStatus();

    GraphQLWorkForeignEntityType getWorkForeignEntityType();

    GraphQLGroupJoinState getGroupJoinState();

    String getSearchText();

    boolean isPageAdmin();

    EntityMetadata getEntityMetadata();

    ImmutableList getMemberships();

    String getEntityKey();

    String getEntityLabel();

    String getEntitySlug();

    String getEntityNote();

    String getEntityTag();

    String getEntityCode();

    String getEntityRef();

    String getEntityPath();

    String getEntityHandle();

    String getPhotoUrl();

    String getLabel();

    boolean isSearchable();

    GraphQLSubscribeStatus getSubscribeStatus();

    String getNickname();

    String getAlternateName();

    String getUri();

    GraphQLPageVerificationBadge getVerificationBadge();

    boolean isFlagW();

    boolean isFlagY();

    boolean isFlagZ();

    @Override
    default String getDescription() {
        EntityMetadata metadata = getEntityMetadata();
        return metadata == null || metadata.entityType == null ? null : metadata.entityType.name();
    }

    default String getSubtext() {
        return getSubtitleAlt();
    }

    default String getPictureUri() {
        return getPhotoUrl();
    }

    default String getTypeName() {
        return getLabel();
    }

    /**
     * Null when the metadata is missing, and also when the metadata is present but holds no type.
     */
    default BootstrapEntityType getEntityType() {
        EntityMetadata metadata = getEntityMetadata();
        return metadata == null ? null : metadata.entityType;
    }

    default boolean isVerified() {
        // Only BLUE_VERIFIED and GRAY_VERIFIED count; a null or any other badge gives false.
        GraphQLPageVerificationBadge badge = getVerificationBadge();
        return badge == GraphQLPageVerificationBadge.BLUE_VERIFIED || badge == GraphQLPageVerificationBadge.GRAY_VERIFIED;
    }

    /**
     * Boxes the primitive score, so the result is never null.
     */
    default Double getCost() {
        return getScore();
    }

    default boolean isFollowed() {
        return getSubscribeStatus() == GraphQLSubscribeStatus.IS_SUBSCRIBED;
    }

    default GraphQLPageVerificationBadge getVerificationStatus() {
        return getVerificationBadge();
    }

    default String getRedirectUri() {
        return getUri();
    }

    default boolean isConnected() {
        // Either test is enough on its own: ARE_FRIENDS with no join state gives true, and so does
        // MEMBER with no friendship status.
        return getFriendshipStatus() == GraphQLFriendshipStatus.ARE_FRIENDS
                || getGroupJoinState() == GraphQLGroupJoinState.MEMBER;
    }

    default boolean isHidden() {
        // Every entity that is not searchable counts as hidden, and nothing else makes one hidden.
        return !isSearchable();
    }

    default boolean canMessage() {
        return false;
    }

    default boolean isPinned() {
        return false;
    }

    default GraphQLAccountClaimStatus getAccountClaimStatus() {
        return getClaimStatus();
    }

    default String getCity() {
        return null;
    }

    default Object getPrivacySetting() {
        return null;
    }

    default boolean isFavorite() {
        return false;
    }

    default String getContextText() {
        return null;
    }

    default String getSnippet() {
        return null;
    }

    default String getSnippetTitle() {
        return null;
    }

    default String getSnippetSubtitle() {
        return null;
    }

    default String getTagline() {
        return null;
    }

    default String getBadgeText() {
        return null;
    }

    default String getBadgeType() {
        return null;
    }

    default String getBadgeIcon() {
        return null;
    }

    default String getSocialContext() {
        return null;
    }

    default String getSecondaryContext() {
        return null;
    }

    /** The words the entity is found by: the words of its name and alternate name. */
    default ImmutableList<String> getIndexTerms() {
        // Words from the name come first, then words from the alternate name, each in order. The
        // list keeps duplicates, so a word found in both names appears twice. A new breaker is
        // made on every call.
        ImmutableList.Builder<String> terms = ImmutableList.builder();
        WordBreaker breaker = new WordBreaker();
        terms.addAll(WordBreaker.normalizeWords(breaker, breaker.conservativelyBreakWords(getName())));
        terms.addAll(WordBreaker.normalizeWords(breaker, breaker.conservativelyBreakWords(getAlternateName())));
        return terms.build();
    }

    default BindableData getBindableData() {
        return null;
    }

    /** Whether the entity belongs to another work organization, which its result shows as a badge. */
    default boolean isRestricted() {
        return getWorkForeignEntityType() == GraphQLWorkForeignEntityType.FOREIGN;
    }

    /** Whether the group has members the viewer knows. */
    default boolean getStartTime() {
        // True only for a non-null, non-empty memberships list; null and empty both give false.
        ImmutableList memberships = getMemberships();
        return memberships != null && !memberships.isEmpty();
    }

    default GraphQLGroupJoinState getJoinState() {
        return getGroupJoinState();
    }

    /** A place's detail line: its category. */
    default String getDetail() {
        return getCategory();
    }

    /** A place's footer line: its subtext. */
    default String getFooter() {
        return getSubtext();
    }

    /** A place's coordinates as "lat, lng", when the entity has them. */
    default String getCoordinates() {
        return null;
    }

    /** Whether the viewer follows the entity. */
    default boolean isViewerFollowing() {
        return isFollowed();
    }

    /** Whether the viewer is connected to or follows the entity. */
    default boolean isViewerJoined() {
        // Following alone is enough: an entity that is neither friend nor group but has
        // IS_SUBSCRIBED gives true.
        return isConnected() || isFollowed();
    }

    /** Whether the entity has a picture. */
    default boolean getProfileImageUri() {
        // Tests only for null; the URL itself is not checked.
        return getPhotoUrl() != null;
    }

    default String getCtaText() {
        return getEntityHandle();
    }
    // The bootstrap callable's names for the facts above that its results show.

    /** Whether the result shows the other-organization badge ({@link #isRestricted()}). */
    default boolean hasBadge() {
        // Goes through isRestricted, so it is true only for FOREIGN.
        return isRestricted();
    }

    /** The line under the name ({@link #getSubtitle()}). */
    default String getCoverUrl() {
        return getSubtitle();
    }

    /** Whether the entity is verified ({@link #isVerified()}). */
    default boolean getPopularity() {
        // Goes through isVerified, so it is true only for the blue or gray badge.
        return isVerified();
    }

    /** The snippet line ({@link #getCategory()}). */
    default String getSecondaryCoverUrl() {
        return getCategory();
    }

    /** Whether the group has members the viewer knows ({@link #getStartTime()}). */
    default boolean getMemberCount() {
        // Goes through getStartTime, so it is true only for a non-empty memberships list.
        return getStartTime();
    }

    /**
     * Resolves through getDetail to getCategory, so by default it equals getSecondaryCoverUrl.
     */
    default String getSecondaryText() {
        return getDetail();
    }

    /**
     * Resolves through getFooter and getSubtext to getSubtitleAlt; overriding any step in that
     * chain changes this result.
     */
    default String getTertiaryText() {
        return getFooter();
    }

    /**
     * Ends at getCoordinates, which answers null unless an implementation overrides it.
     */
    default String getCoordinatesString() {
        return getCoordinates();
    }

    /** Whether the viewer is connected to or follows the entity ({@link #isViewerJoined()}). */
    default boolean isOpenNow() {
        // Gives the same answer as isViewerJoined: true when connected or when the status is
        // IS_SUBSCRIBED.
        return isViewerJoined();
    }

    /** Whether the entity has a picture ({@link #getProfileImageUri()}). */
    default boolean getLocationSummary() {
        // Ends at a null test on getPhotoUrl.
        return getProfileImageUri();
    }

    /**
     * Resolves through getCtaText to getEntityHandle.
     */
    default String getHandle() {
        return getCtaText();
    }
}
