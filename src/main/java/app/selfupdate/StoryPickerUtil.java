/*
 * Chooses which item index to open in a story container through a StoryPicker. pickIndex returns
 * -1 for a null or empty container. Given a key or a pending container, it searches by upload
 * state, key or validity; otherwise it picks the first or last item by comparing i and i2.
 * defaultPicker and alternatePicker are shared static instances that callers can pass in.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.google.common.base.Platform;
import com.google.common.collect.ImmutableList;

public final class StoryPickerUtil {
    public static final StoryPicker defaultPicker = new StoryPickerImpl();
    public static final StoryPicker alternatePicker = new AlternateStoryPicker();

    // Latest in-progress upload wins; otherwise the first failed one; -1 if neither.
    public static int getPreferredIndexByUploadState(ImmutableList items, StoryPicker storyPicker) {
        // latestInProgress holds the highest in-progress index and firstFailed the lowest failed
        // index; the MIN/MAX sentinels mean none seen. Example: states [FAILED, PUBLISHING, FAILED,
        // PUBLISHING] give latestInProgress=3 and firstFailed=0, so 3 is returned.
        int latestInProgress = Integer.MIN_VALUE;
        int firstFailed = Integer.MAX_VALUE;
        for (int index = 0; index < items.size(); index++) {
            Object item = items.get(index);
            GraphQLOptimisticUploadState failedState;
            boolean failed = false;
            // A null item or a null upload state counts as neither failed nor in progress.
            if (item != null && (failedState = storyPicker.getUploadState(item)) != null) {
                failed = GraphQLOptimisticUploadState.PUBLISHING_FAILED.equals(failedState);
            }
            if (failed) {
                firstFailed = Math.min(index, firstFailed);
            }
            boolean inProgress = false;
            if (items.get(index) != null) {
                // The upload state is read a second time for the in-progress test, through the
                // same picker.
                GraphQLOptimisticUploadState uploadState = storyPicker.getUploadState(items.get(index));
                inProgress = uploadState != null && (GraphQLOptimisticUploadState.CREATED_WAITING_FOR_PUBLISH.equals(uploadState) || GraphQLOptimisticUploadState.PUBLISHED_AND_WAITING_FOR_SERVER_REFRESH.equals(uploadState) || GraphQLOptimisticUploadState.PUBLISHING.equals(uploadState));
            }
            if (inProgress) {
                latestInProgress = Math.max(index, latestInProgress);
            }
        }
        // An in-progress item wins even when a failed item comes earlier in the list.
        if (latestInProgress != Integer.MIN_VALUE) {
            return latestInProgress;
        }
        if (firstFailed != Integer.MAX_VALUE) {
            return firstFailed;
        }
        return -1;
    }

    public static int pickIndex(Object container, String key, int i, int i2, StoryPicker storyPicker, ExperimentGate experimentGate) {
        boolean matches;
        // Returns -1 only here; every other path ends in clampIndex.
        if (container == null || storyPicker.isEmpty(container)) {
            return -1;
        }
        ImmutableList itemList = storyPicker.getItemList(container);
        // Search mode applies when the key is non-empty or isPending is true; otherwise the result
        // depends only on i, i2 and the list size.
        if (!Platform.stringIsNullOrEmpty(key) || storyPicker.isPending(container)) {
            int index = -1;
            // With the gate on, upload state may choose the index; a -1 result from it falls
            // through to the scan below.
            if (experimentGate != null && ((GatekeeperStore) experimentGate).getBoolean(286195145774934L)) {
                index = getPreferredIndexByUploadState(itemList, storyPicker);
            }
            if (index == -1) {
                index = 0;
                while (true) {
                    if (index < itemList.size()) {
                        Object item = itemList.get(index);
                        // A non-empty key matches getKey first and then getAltKey; with no key,
                        // the first item for which hasValidItem is true wins. Example: key "k"
                        // with item keys [a, k, k] gives 1.
                        if (!Platform.stringIsNullOrEmpty(key)) {
                            if (key.equals(storyPicker.getKey(item))) {
                                matches = true;
                            } else {
                                matches = key.equals(storyPicker.getAltKey(item));
                            }
                        } else {
                            matches = storyPicker.hasValidItem(item);
                        }
                        if (matches) {
                            break;
                        }
                        index++;
                    } else {
                        // With no match the scan falls back to index 0, not -1.
                        index = 0;
                        break;
                    }
                }
            }
            return storyPicker.clampIndex(container, index);
        }
        // Example: with 5 items, i=3 and i2=1 give 4, while i equal to i2 gives 0.
        return storyPicker.clampIndex(container, i > i2 ? itemList.size() - 1 : 0);
    }
}
