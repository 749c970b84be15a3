/*
 * Fans one media model out to every wrapped extractor and merges their futures into one. Every
 * extractor is started before any combining, and FutureCombiner is then handed the same futures
 * along with MediaFeaturesCombiner, which reads them in list order.
 */
package app.selfupdate;

import com.facebook.media.model.MediaModel;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class CompositeMediaFeatureExtractor implements MediaFeatureExtractor {
    private final List extractors;

    public CompositeMediaFeatureExtractor(List list) {
        this.extractors = list;
    }

    @Override
    public final ListenableFuture extract(MediaModel mediaModel) {
        // Presized to the extractor count; an empty extractor list gives a combiner over no
        // futures, so the merged result marks no features present.
        ArrayList arrayList = new ArrayList(this.extractors.size());
        for (MediaFeatureExtractor mediaFeatureExtractor : (List<MediaFeatureExtractor>) this.extractors) {
            arrayList.add(mediaFeatureExtractor.extract(mediaModel));
        }
        return new FutureCombiner(true, ImmutableList.copyOf((Iterable) arrayList)).call(new MediaFeaturesCombiner(arrayList), ExecutorHolder2.executor);
    }
}
