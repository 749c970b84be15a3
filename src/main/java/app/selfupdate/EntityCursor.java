/*
 * Adapts an Android cursor over the entities columns into a RowIterator. hasNext compares the
 * cursor position with the row count, next moves one row and copies its columns into an
 * EntityBuilder, and close closes the cursor. Columns are found by name, so the query's projection
 * must include every column read here, or getColumnIndexOrThrow fails.
 */
package app.selfupdate;

import android.database.Cursor;

import com.facebook.graphql.enums.GraphQLAccountClaimStatus;
import com.facebook.graphql.enums.GraphQLFriendshipStatus;
import com.facebook.graphql.enums.GraphQLGroupJoinState;
import com.facebook.graphql.enums.GraphQLPageVerificationBadge;
import com.facebook.graphql.enums.GraphQLSubscribeStatus;

import java.util.NoSuchElementException;

/**
 * Reads the rows of an entities query ({@link EntityQueryHelper#projection}) as
 * {@link BootstrapEntity} results, in the cursor's order.
 */
public final class EntityCursor implements RowIterator {
    private final Cursor cursor;

    public EntityCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public boolean hasNext() {
        // A closed cursor reports no more rows. A fresh cursor sits at -1, so with 3 rows, next is
        // allowed while the position is -1, 0 or 1.
        return !cursor.isClosed() && cursor.getPosition() + 1 < cursor.getCount();
    }

    @Override
    public PageResult next() {
        // Throws NoSuchElementException instead of reading past the last row when hasNext is false
        // or the cursor cannot move.
        if (!hasNext() || !cursor.moveToNext()) {
            throw new NoSuchElementException();
        }
        EntityBuilder builder = new EntityBuilder();
        builder.entityId = text(EntityColumns.fbid);
        builder.entityName = text(EntityColumns.name);
        builder.category = text(EntityColumns.category);
        builder.alternateName = text(EntityColumns.alternateName);
        builder.uri = text(EntityColumns.redirectUri);
        builder.photoUrl = text(EntityColumns.pictureUri);
        builder.subtitle = text(EntityColumns.subtitle);
        builder.subtitleAlt = text(EntityColumns.subtext);
        builder.label = text(EntityColumns.typeName);
        builder.score = cursor.getDouble(cursor.getColumnIndexOrThrow(EntityColumns.cost.name));
        // is_hidden is stored as a flag, and any value other than 0 marks the entity disabled.
        builder.isEnabled = flag(EntityColumns.isHidden) == 0;
        builder.verificationBadge = named(GraphQLPageVerificationBadge.class, EntityColumns.verificationStatus, GraphQLPageVerificationBadge.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
        builder.friendshipStatus = named(GraphQLFriendshipStatus.class, EntityColumns.friendshipStatus, GraphQLFriendshipStatus.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
        builder.groupJoinState = named(GraphQLGroupJoinState.class, EntityColumns.groupJoinState, GraphQLGroupJoinState.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
        // Unlike the other enums, a missing or unknown claim status stays null rather than
        // becoming an UNSET value.
        builder.claimStatus = named(GraphQLAccountClaimStatus.class, EntityColumns.accountClaimStatus, null);
        builder.subscribeStatus = flag(EntityColumns.isFollowed) == 1 ? GraphQLSubscribeStatus.IS_SUBSCRIBED : null;
        // The kind comes from the type column by enum name. A missing or unknown name leaves the
        // metadata's kind null.
        builder.entityMetadata = new EntityMetadata(named(BootstrapEntityType.class, EntityColumns.entityType, null));
        return new BootstrapEntity(builder);
    }

    @Override
    public void close() {
        cursor.close();
    }

    private String text(Column column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column.name));
    }

    private int flag(Column column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column.name));
    }

    /** The enum constant stored by name in the column; null or an unknown name gives fallback. */
    private <E extends Enum<E>> E named(Class<E> type, Column column, E fallback) {
        String stored = text(column);
        if (stored == null) {
            return fallback;
        }
        try {
            return Enum.valueOf(type, stored);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
