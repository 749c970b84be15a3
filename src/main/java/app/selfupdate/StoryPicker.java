package app.selfupdate;

import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.google.common.collect.ImmutableList;

/**
 * Strategy that pickIndex uses to read a container's items and each item's keys, upload state and
 * validity.
 */
public interface StoryPicker {
    int clampIndex(Object obj, int i);

    String getAltKey(Object obj);

    ImmutableList getItemList(Object obj);

    String getKey(Object obj);

    GraphQLOptimisticUploadState getUploadState(Object obj);

    boolean hasValidItem(Object obj);

    boolean isEmpty2(Object obj);

    boolean isPending(Object obj);
}
