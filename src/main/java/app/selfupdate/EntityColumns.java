/*
 * Declares every column of the entities table as a name and an SQL type, and gathers them in ALL.
 * Other classes refer to these constants instead of spelling out the names, so renaming one here
 * changes every query that uses it.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * The columns of the search bootstrap's entities table, one row per entity. internal_id is the
 * row's key (the one EntitiesColumns names), fbid the entity's id; enums are stored by name and
 * flags as 0 or 1.
 */
public final class EntityColumns {
    /**
     * The same Column object as EntitiesColumns.internalId, so both classes always agree on the
     * key's name and type.
     */
    public static final Column internalId = EntitiesColumns.internalId;
    /**
     * UNIQUE allows at most one row per entity id, so EntityIdLookup gets at most one internal id
     * for each fbid it asks about.
     */
    public static final Column fbid = new Column("fbid", "TEXT UNIQUE");
    public static final Column name = new Column("name", "TEXT");
    public static final Column subtext = new Column("subtext", "TEXT");
    public static final Column category = new Column("category", "TEXT");
    public static final Column subtitle = new Column("subtitle", "TEXT");
    public static final Column pictureUri = new Column("picture_uri", "TEXT");
    public static final Column typeName = new Column("type_name", "TEXT");
    /**
     * The column is named type and holds BootstrapEntityType names. EntityQueryHelper's kind
     * filter and EntityCursor's entity metadata both read it.
     */
    public static final Column entityType = new Column("type", "TEXT");
    public static final Column isVerified = new Column("is_verified", "INTEGER");
    public static final Column friendshipStatus = new Column("friendship_status", "TEXT");
    /**
     * Lower is better here: EntityQueryHelper.sortOrder sorts ascending on cost before name, and
     * EntityCursor copies the value into the entity's score.
     */
    public static final Column cost = new Column("cost", "DOUBLE");
    /**
     * EntityCursor treats only the value 1 as followed.
     */
    public static final Column isFollowed = new Column("is_followed", "INTEGER");
    public static final Column verificationStatus = new Column("verification_status", "TEXT");
    public static final Column redirectUri = new Column("redirect_uri", "TEXT");
    public static final Column isConnected = new Column("is_connected", "INTEGER");
    /**
     * EntityCursor reads 0 as enabled and any other value as hidden.
     */
    public static final Column isHidden = new Column("is_hidden", "INTEGER");
    public static final Column groupJoinState = new Column("group_join_state", "TEXT");
    public static final Column alternateName = new Column("alternate_name", "TEXT");
    public static final Column canMessage = new Column("can_message", "INTEGER");
    public static final Column isPinned = new Column("is_pinned", "INTEGER");
    public static final Column accountClaimStatus = new Column("account_claim_status", "TEXT");
    public static final Column city = new Column("city", "TEXT");
    public static final Column privacySetting = new Column("privacy_setting", "TEXT");
    public static final Column isFavorite = new Column("is_favorite", "INTEGER");
    public static final Column contextText = new Column("context_text", "TEXT");
    public static final Column snippet = new Column("snippet", "TEXT");
    public static final Column snippetTitle = new Column("snippet_title", "TEXT");
    public static final Column snippetSubtitle = new Column("snippet_subtitle", "TEXT");
    public static final Column snippetIcon = new Column("snippet_icon", "TEXT");
    public static final Column taglineIcon = new Column("tagline_icon", "TEXT");
    public static final Column taglineColor = new Column("tagline_color", "TEXT");
    public static final Column tagline = new Column("tagline", "TEXT");
    public static final Column badgeText = new Column("badge_text", "TEXT");
    public static final Column badgeType = new Column("badge_type", "TEXT");
    public static final Column badgeIcon = new Column("badge_icon", "TEXT");
    public static final Column socialContext = new Column("social_context", "TEXT");
    public static final Column secondaryContext = new Column("secondary_context", "TEXT");
    public static final Column privacySettingLabel = new Column("privacy_setting_label", "TEXT");

    /**
     * Lists all 39 columns in declaration order, with internal_id first. A new column must be
     * added both as a constant and here, or ALL will leave it out.
     */
    static final ImmutableList<Column> ALL = ImmutableList.<Column>builder()
            .add(internalId, fbid, name, subtext, category, subtitle, pictureUri, typeName, entityType, isVerified)
            .add(friendshipStatus, cost, isFollowed, verificationStatus, redirectUri, isConnected, isHidden)
            .add(groupJoinState, alternateName, canMessage, isPinned, accountClaimStatus, city, privacySetting)
            .add(isFavorite, contextText, snippet, snippetTitle, snippetSubtitle, snippetIcon, taglineIcon)
            .add(taglineColor, tagline, badgeText, badgeType, badgeIcon, socialContext, secondaryContext)
            .add(privacySettingLabel)
            .build();

    private EntityColumns() {
    }
}
