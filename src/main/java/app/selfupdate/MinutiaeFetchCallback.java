/*
 * Completes a suggestions fetch. On success it saves the result on the manager, optionally
 * prefetches the best-ranked items into the manager's cache, then passes the items and page info
 * to the optional result callback; on failure it only forwards the error. The prefetch limit is 4
 * when the stored last-used time lies within the past nine days and 1 otherwise. The best items
 * are the smallest under MinutiaeCache.SUGGESTION_ORDERING. Short lists get a full sort; longer
 * ones get a streaming selection over a TopKCollector buffer of twice the limit.
 */
package app.selfupdate;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MinutiaeFetchCallback extends BaseCallback {
    public final MinutiaeSuggestionsManager manager;
    public final ResultCallback callback;

    public MinutiaeFetchCallback(MinutiaeSuggestionsManager minutiaeSuggestionsManager, ResultCallback resultCallback) {
        this.manager = minutiaeSuggestionsManager;
        this.callback = resultCallback;
    }

    public final void onSuccessful(Object result) {
        MinutiaeFetchResult minutiaeFetchResult = (MinutiaeFetchResult) result;
        MinutiaeSuggestionsManager minutiaeSuggestionsManager = this.manager;
        // Saved first because the prefetch step below reads the items back through the manager.
        minutiaeSuggestionsManager.fetchResult = minutiaeFetchResult;
        if (minutiaeSuggestionsManager.shouldPrefetch) {
            MinutiaePrefsStore minutiaePrefsStore = minutiaeSuggestionsManager.prefsStore;
            int recentlyUsed = 1;
            Preconditions.checkArgument(true);
            // A missing key reads as 0, which falls before the nine-day cutoff and so counts as
            // not recently used.
            long lastUsedTime = minutiaePrefsStore.preferences.getLong(PrefKeys.LAST_USED_TIME, 0L);
            if (lastUsedTime > minutiaePrefsStore.clock.now()) {
                // A timestamp in the future is dropped
                minutiaePrefsStore.preferences.edit().remove(PrefKeys.LAST_USED_TIME);
                recentlyUsed = 0;
            } else if (minutiaePrefsStore.clock.now() - 9 * 86400000L >= lastUsedTime) {
                recentlyUsed = 0;
            }
            int limit = 1;
            if (recentlyUsed != 0) {
                limit = 4;
            }
            MinutiaeSuggestionsManager currentManager = this.manager;
            MinutiaeCache minutiaeCache = currentManager.cache;
            ImmutableList immutableList = currentManager.fetchResult.items;
            String sessionId = currentManager.sessionId;
            // Prefetch runs only while the cache holds fewer entries than limit. Every top item is
            // then added, so the cache can end with more than limit entries, for example 3
            // existing plus 4 new.
            if (minutiaeCache.entries.size() < limit) {
                SuggestionOrdering ordering = MinutiaeCache.SUGGESTION_ORDERING;
                List sortedList;
                List topItems;
                // Picks the first `limit` items in cache order
                if (immutableList instanceof Collection && ((Collection) immutableList).size() <= limit * 2L) {
                    Object[] array = ((Collection) immutableList).toArray();
                    Arrays.sort(array, ordering);
                    sortedList = Arrays.asList(array.length > limit ? Arrays.copyOf(array, limit) : array);
                    topItems = Collections.unmodifiableList(sortedList);
                } else {
                    Iterator iterator = ((Iterable) immutableList).iterator();
                    Preconditions.checkNotNull(iterator);
                    ArgumentChecks.checkNonnegative(limit, "k");
                    // An empty list yields no items, and nothing is prefetched.
                    if (!iterator.hasNext()) {
                        topItems = Collections.emptyList();
                    } else if (limit >= 1073741823) {
                        ArrayList allItems = ListFactory.newArrayList();
                        IteratorUtil.addAll(allItems, iterator);
                        Collections.sort(allItems, ordering);
                        if (allItems.size() > limit) {
                            allItems.subList(limit, allItems.size()).clear();
                        }
                        allItems.trimToSize();
                        topItems = Collections.unmodifiableList(allItems);
                    } else {
                        // Streaming selection: the buffer holds up to 2 * limit candidates, and
                        // threshold tracks the largest of the first limit kept, so later elements
                        // not below it are dropped.
                        TopKCollector collector = new TopKCollector(ordering, limit);
                        offer: while (iterator.hasNext()) {
                            Object element = iterator.next();
                            int k = collector.k;
                            // With k of 0 every element is ignored and the result is empty.
                            if (k != 0) {
                                int size = collector.bufferSize;
                                if (size == 0) {
                                    collector.buffer[0] = element;
                                    collector.threshold = element;
                                    collector.bufferSize = 1;
                                    continue;
                                }
                                // Until k elements are held, each one is kept and threshold is
                                // raised to the largest seen.
                                if (size < k) {
                                    Object[] buffer = collector.buffer;
                                    collector.bufferSize = size + 1;
                                    buffer[size] = element;
                                    if (collector.comparator.compare(element, collector.threshold) > 0) {
                                        collector.threshold = element;
                                    }
                                    continue;
                                }
                                // Once k are held, only elements strictly smaller than threshold
                                // are buffered; equal or larger ones are skipped.
                                if (collector.comparator.compare(element, collector.threshold) < 0) {
                                    Object[] buffer = collector.buffer;
                                    int index = collector.bufferSize;
                                    int newSize = collector.bufferSize = index + 1;
                                    buffer[index] = element;
                                    int capacity = collector.k << 1;
                                    if (newSize == capacity) {
                                        // Buffer is full: partition it so that the k smallest come first
                                        int right = capacity - 1;
                                        // Quickselect is capped at 3 * ceil(log2(right)) rounds.
                                        // With k of 4 the buffer has 8 slots, right is 7 and the
                                        // cap is 9.
                                        int maxIterations = IntMathUtil.log2(right, RoundingMode.CEILING) * 3;
                                        int left = 0;
                                        int iterations = 0;
                                        int thresholdPosition = 0;
                                        while (left < right) {
                                            // The pivot is the middle slot, rounded up. It is
                                            // moved to the right end so the scan can pack smaller
                                            // elements to the front.
                                            int pivotIndex = left + right + 1 >>> 1;
                                            int scan = left;
                                            Object[] values = collector.buffer;
                                            Object pivotValue = values[pivotIndex];
                                            values[pivotIndex] = values[right];
                                            int pivotNewIndex = left;
                                            for (; scan < right; scan++) {
                                                if (collector.comparator.compare(collector.buffer[scan], pivotValue) < 0) {
                                                    Object[] swapBuffer = collector.buffer;
                                                    Object swapped = swapBuffer[pivotNewIndex];
                                                    swapBuffer[pivotNewIndex] = swapBuffer[scan];
                                                    swapBuffer[scan] = swapped;
                                                    pivotNewIndex++;
                                                }
                                            }
                                            Object[] partitioned = collector.buffer;
                                            // The pivot lands at pivotNewIndex, with every smaller
                                            // element before it.
                                            partitioned[right] = partitioned[pivotNewIndex];
                                            partitioned[pivotNewIndex] = pivotValue;
                                            int target = collector.k;
                                            // Pivot above k: search the left part. Pivot at k: the
                                            // first k slots already hold the k smallest. Pivot
                                            // below k: search the right part and remember this
                                            // position, since all elements before it are smaller.
                                            if (pivotNewIndex > target) {
                                                right = pivotNewIndex - 1;
                                            } else {
                                                if (pivotNewIndex >= target) {
                                                    break;
                                                }
                                                left = Math.max(pivotNewIndex, left + 1);
                                                thresholdPosition = pivotNewIndex;
                                            }
                                            // Past the cap, the remaining range is sorted instead
                                            // of being partitioned further.
                                            if (++iterations >= maxIterations) {
                                                Arrays.sort(partitioned, left, right, collector.comparator);
                                                break;
                                            }
                                        }
                                        // Slots from k onward are now treated as free. Threshold
                                        // is recomputed as the largest of the first k, starting at
                                        // thresholdPosition because earlier slots are smaller than
                                        // that pivot.
                                        collector.bufferSize = collector.k;
                                        // Walks right, moving threshold to each larger element it
                                        // meets, and resumes offering once past slot k - 1.
                                        while (true) {
                                            collector.threshold = collector.buffer[thresholdPosition];
                                            do {
                                                thresholdPosition++;
                                                if (thresholdPosition >= collector.k) {
                                                    continue offer;
                                                }
                                            } while (collector.comparator.compare(collector.buffer[thresholdPosition], collector.threshold) <= 0);
                                        }
                                    }
                                }
                            }
                        }
                        // The final sort orders the kept candidates. If more than k remain, the
                        // extra slots are cleared and only the first k are copied.
                        Arrays.sort(collector.buffer, 0, collector.bufferSize, collector.comparator);
                        int size = collector.bufferSize;
                        int k = collector.k;
                        if (size > k) {
                            Object[] buffer = collector.buffer;
                            Arrays.fill(buffer, k, buffer.length, null);
                            int trimmedSize = collector.bufferSize = collector.k;
                            collector.threshold = collector.buffer[trimmedSize - 1];
                        }
                        sortedList = Arrays.asList(Arrays.copyOf(collector.buffer, collector.bufferSize));
                        topItems = Collections.unmodifiableList(sortedList);
                    }
                }
                ArrayList items = new ArrayList<>();
                for (MinutiaeItemWrapper minutiaeItemWrapper : (List<MinutiaeItemWrapper>) topItems) {
                    // Each selected node becomes a MinutiaeItem tagged with the manager's session
                    // id, a freshly generated id and "composer".
                    items.add(MinutiaeItemFactory.create(minutiaeItemWrapper.node, null, null, 0, sessionId, IdGenerator.newId().toString(), "composer", true, null, 10));
                }
                for (MinutiaeItem minutiaeItem : (ArrayList<MinutiaeItem>) items) {
                    // Each item's prefetch request is queued, and the queue's return value is
                    // stored with the item in a new cache entry.
                    minutiaeCache.entries.add(MinutiaeEntry.create(minutiaeItem, minutiaeCache.prefetcher.queue.enqueue(MinutiaeRequestFactory.create(minutiaeItem, FetchMode.PREFETCH))));
                }
            }
        }
        // Runs whether or not a prefetch happened, and always passes the full item list. A null
        // callback is allowed and skipped.
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(minutiaeFetchResult.items, minutiaeFetchResult.pageInfo);
        }
    }

    /**
     * Failures leave the manager's fetchResult and cache unchanged.
     */
    public final void onFailure(Throwable error) {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onError(error);
        }
    }
}
