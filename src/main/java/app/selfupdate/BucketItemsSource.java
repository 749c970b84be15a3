/*
 * A bucket source that also exposes its buckets as an immutable list.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

public interface BucketItemsSource extends BucketDataSource2 {
    ImmutableList getItems();
}
