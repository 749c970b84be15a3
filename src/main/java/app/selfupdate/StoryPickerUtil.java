package app.selfupdate;

import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.google.common.base.Platform;
import com.google.common.collect.ImmutableList;

public final class StoryPickerUtil {
    public static final StoryPicker defaultPicker = new StoryPickerImpl();
    public static final StoryPicker alternatePicker = new AlternateStoryPicker();

    // Latest in-progress upload wins; otherwise the first failed one; -1 if neither.
    public static int getPreferredIndexByUploadState(ImmutableList immutableList, StoryPicker storyPicker) {
        // i holds the highest in-progress index and i2 the lowest failed index; the MIN/MAX
        // sentinels mean none seen. Example: states [FAILED, PUBLISHING, FAILED, PUBLISHING] give
        // i=3 and i2=0, so 3 is returned.
        int i = Integer.MIN_VALUE;
        int i2 = Integer.MAX_VALUE;
        for (int i3 = 0; i3 < immutableList.size(); i3++) {
            Object item = immutableList.get(i3);
            GraphQLOptimisticUploadState failedState;
            boolean failed = false;
            if (item != null && (failedState = storyPicker.getUploadState(item)) != null) {
                failed = GraphQLOptimisticUploadState.PUBLISHING_FAILED.equals(failedState);
            }
            if (failed) {
                i2 = Math.min(i3, i2);
            }
            boolean inProgress = false;
            // getUploadState is called a second time for the same item, so a picker must give the
            // same state on both calls.
            if (immutableList.get(i3) != null) {
                GraphQLOptimisticUploadState uploadState = storyPicker.getUploadState(immutableList.get(i3));
                inProgress = uploadState != null && (GraphQLOptimisticUploadState.CREATED_WAITING_FOR_PUBLISH.equals(uploadState) || GraphQLOptimisticUploadState.PUBLISHED_AND_WAITING_FOR_SERVER_REFRESH.equals(uploadState) || GraphQLOptimisticUploadState.PUBLISHING.equals(uploadState));
            }
            if (inProgress) {
                i = Math.max(i3, i);
            }
        }
        if (i != Integer.MIN_VALUE) {
            return i;
        }
        if (i2 != Integer.MAX_VALUE) {
            return i2;
        }
        return -1;
    }

    /**
     * Returns -1 only for a null or empty container. With a non-empty key, or when the container
     * is pending, it searches the items; otherwise it picks an end of the list.
     */
    public static int pickIndex(Object obj, String str, int i, int i2, StoryPicker storyPicker, ExperimentGate experimentGate) {
        boolean equals;
        if (obj == null || storyPicker.isEmpty2(obj)) {
            return -1;
        }
        ImmutableList itemList = storyPicker.getItemList(obj);
        if (!Platform.stringIsNullOrEmpty(str) || storyPicker.isPending(obj)) {
            int index = -1;
            // When the gate is on, an in-progress or failed upload takes precedence over key
            // matching.
            if (experimentGate != null && ((GatekeeperStore) experimentGate).getBoolean(286195145774934L)) {
                index = getPreferredIndexByUploadState(itemList, storyPicker);
            }
            if (index == -1) {
                index = 0;
                while (true) {
                    if (index < itemList.size()) {
                        Object item = itemList.get(index);
                        // A non-empty key is compared with getKey first, then getAltKey. With no
                        // key, the first valid item wins.
                        if (!Platform.stringIsNullOrEmpty(str)) {
                            if (str.equals(storyPicker.getKey(item))) {
                                equals = true;
                            } else {
                                equals = str.equals(storyPicker.getAltKey(item));
                            }
                        } else {
                            equals = storyPicker.hasValidItem(item);
                        }
                        if (equals) {
                            break;
                        }
                        index++;
                    } else {
                        // No match falls back to the first item, not to -1.
                        index = 0;
                        break;
                    }
                }
            }
            return storyPicker.clampIndex(obj, index);
        }
        // Example with 4 items: i=5, i2=2 gives 3; i=2, i2=5 gives 0.
        return storyPicker.clampIndex(obj, i > i2 ? itemList.size() - 1 : 0);
    }
}
