/*
 * Lets StoryPickerUtil.pickIndex read a container's items, keys, upload states, validity and
 * pending status, and adjust the chosen index, without knowing the concrete model types.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.google.common.collect.ImmutableList;

public interface StoryPicker {
    int clampIndex(Object container, int index);

    String getAltKey(Object item);

    ImmutableList getItemList(Object container);

    String getKey(Object item);

    GraphQLOptimisticUploadState getUploadState(Object item);

    boolean hasValidItem(Object item);

    boolean isEmpty(Object container);

    boolean isPending(Object container);
}
